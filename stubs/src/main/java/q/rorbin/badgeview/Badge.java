// Stand-in for rorbin Badge: the chained badge settings.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setExactMode(boolean isExact);
}
