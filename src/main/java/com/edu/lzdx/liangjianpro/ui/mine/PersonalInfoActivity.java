/*
 * Shows and edits the signed-in user's profile. On creation it sets up an error page whose retry
 * reloads the profile. It then fetches the profile with the stored token and fills the avatar,
 * name, gender, email, phone and password rows. Tapping a row opens an editor screen for result,
 * and the returned value is written straight into that row's text. Changing the avatar runs a
 * chain through onActivityResult: camera capture or gallery pick, a copy to a cache file, a crop
 * into face-cropped.jpg, a storage-permission check, and then a multipart upload whose returned
 * URL replaces the avatar.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.PersonalInfoBean;
import com.edu.lzdx.liangjianpro.bean.UpdateInfoBean;
import com.edu.lzdx.liangjianpro.bean.UploadImageBean;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.PhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Camera output file name; openCamera and the camera branch of onActivityResult must agree on
     * it and on the folder used for each Android version.
     */
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    /**
     * Request codes matched in onActivityResult; they differ from the 100, 101 and 1001 to 1004
     * codes used elsewhere in this class.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Size in pixels passed to the crop screen; with the 1:1 aspect this yields a square 480 by
     * 480 avatar.
     */
    private static int output_X = 480;// 裁剪框宽
    private static int output_Y = 480;// 裁剪框高
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    /**
     * Built anew on every head-row tap; both of its callbacks dismiss it after acting, except when
     * a permission request is pending.
     */
    PhotoDialog dialog;
    @BindView(R.id.iv_more4)
    ImageView ivMore4;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.rl_mail)
    RelativeLayout rlMail;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Last successful profile response; it stays null until one arrives, and the mobile row checks
     * it before opening.
     */
    PersonalInfoBean personalInfoBeans;
    @BindView(R.id.ic_error)
    View ic_error;//加载错误时的显示页
    @BindView(R.id.tv_message)
    TextView tv_message;//加载错误时的文字提示
    @BindView(R.id.tv_net)
    TextView tv_net;//加载错误时的按钮
    @BindView(R.id.iv_img)
    ImageView iv_img;//加载错误时的ImageView
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;//网络加载错误时的ImageView

    /**
     * Chooses the folder for the camera and crop files: the app's external pictures folder on
     * Android 10 and above, the external cache folder below.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;//判断是否是Android10.0或以上版本

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // The first click callback is empty and the second reloads the profile, so retrying on the
        // error page repeats the same request.
        ErrorPageView.initErrorUI(ic_error,tv_message,tv_net,iv_img, this, 6,
                v -> {
                }, v -> getPersonalInfo());
        // Runs after binding because the response callback writes into the bound views.
        getPersonalInfo();
    }

    @OnClick({R.id.back_iv, R.id.rl_head, R.id.rl_name, R.id.rl_gender, R.id.rl_mail, R.id.rl_mobile, R.id.rl_password})
    public void onViewClicked(View view) {
        // One Intent is shared by all cases. Each editor is started for a request code that
        // onActivityResult maps back to its row, except the password screen, which is started
        // without a result.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rl_head:
                // On API 30 and above a head-row tap does nothing: no dialog is shown.
                if (getSDKVersionNumber()>=30){
                    return;
                }
                // Camera choice: if the permission is missing it asks with code 222 and returns,
                // leaving the dialog open; onRequestPermissionsResult opens the camera once
                // permission is granted.
                View.OnClickListener callBack0 = new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 如果在Android6.0以上,申请权限
                            if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                                        222);
                                return;
                            } else {
                                openCamera();
                            }
                        } else {
                            openCamera();
                        }
                        dialog.dismiss();
                    }
                };
                View.OnClickListener callBack = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePhoto();
                        dialog.dismiss();
                    }
                };
                // The first callback is the camera action and the second is the gallery action.
                dialog = new PhotoDialog(this, R.style.option_dialog, callBack0, callBack);


                dialog.show();
                break;
            case R.id.rl_name:
                intent.setClass(this, ChangeNickNameActivity.class);
                intent.putExtra("nickName", tvName.getText().toString());
                startActivityForResult(intent, 1004);
                break;
            case R.id.rl_gender:
                intent.setClass(this, GenderActivity.class);
                // Turns the displayed label back into a code: 男 gives 1, 女 gives 2, and any other
                // text, such as 未选择, gives 0.
                switch (tvGender.getText().toString()) {
                    case "男":
                        intent.putExtra("sex", 1);
                        break;
                    case "女":
                        intent.putExtra("sex", 2);
                        break;
                    default:
                        intent.putExtra("sex", 0);
                        break;
                }

                startActivityForResult(intent, 1001);
                break;
            case R.id.rl_mail:
                intent.setClass(this, EmailActivity.class);
                intent.putExtra("email", tvMail.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.rl_mobile:
                // 用户信息尚未加载成功时不处理
                if (personalInfoBeans != null && personalInfoBeans.getData() != null) {
                    // The phone editor opens only when isTelephoneFlg is true; otherwise the tap
                    // is ignored.
                    if (personalInfoBeans.getData().isTelephoneFlg()) {
                        intent.setClass(this, ModifyPhoneActivity.class);
                        intent.putExtra("phone", tvMobile.getText().toString());
                        startActivityForResult(intent, 1003);
                    }
                }

                break;
            case R.id.rl_password:
                intent.setClass(this, ModifyPasswordActivity.class);
                intent.putExtra("phone", tvMobile.getText().toString());
                startActivity(intent);
                break;
        }
    }
    /**
     * @return 获取SDK版本号
     */
    public int getSDKVersionNumber() {
        // Parses the string form of the SDK level. Non-numeric text yields 0, so the caller in
        // onViewClicked treats the device as older than API 30.
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    /**
     * Sends the current name, gender and email labels to the update endpoint. 男 is sent as 1 and
     * any other label as 2, and the 未设置 placeholder is sent as an empty email. On code 200 it
     * stores the nickname locally and closes the screen; on another code it shows the message, and
     * a network failure is ignored.
     */
    private void saveMessage() {
        Interface.UpdateUserInfo updateUserInfo = RetrofitManager.getInstance().create(Interface.UpdateUserInfo.class);
        String token = SpUtils.getInstance(this).getString("token", "");
        updateUserInfo.updateUserInfo(token, "男".equals(tvGender.getText().toString()) ? 1 : 2, "未设置".equals(tvMail.getText().toString()) ? "" : tvMail.getText().toString(),
                "", "", "", "", "", tvName.getText().toString()).enqueue(new Callback<UpdateInfoBean>() {
            @Override
            public void onResponse(Call<UpdateInfoBean> call, Response<UpdateInfoBean> response) {
                UpdateInfoBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        SpUtils.getInstance(PersonalInfoActivity.this).save("nickName", tvName.getText().toString());
                        finish();
                    } else {
                        T.showShort(PersonalInfoActivity.this, body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * 选择图片
     */
    private void choosePhoto() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The picked image comes back under request code 101 on KitKat and newer, and under
            // 100 on older releases.
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no installed app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            if (isAndroidQ) {
                File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                Log.d("沙盒文件路径", "openCamera: " + Environment.DIRECTORY_PICTURES);
                // Android 10 and above: the photo goes to the app's pictures folder, the same path
                // the camera branch of onActivityResult rebuilds.
                String path = externalFilesDir.getAbsolutePath() + "/temp_head_image.jpg";
                photoFile = new File(path);
            } else {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
            }
            Uri photoURI = null;
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // From Android 7 a file: URI cannot be handed to another app, so the file is
                // wrapped through the FileProvider authority packageName + .fileProvider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
            }
            if (photoURI != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Lets the camera app write the full-size photo into the given URI instead of
                // returning a thumbnail.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Same file name as IMAGE_FILE_NAME in the external cache; the camera branch of
        // onActivityResult rebuilds this path to find the photo.
        return new File(getExternalCacheDir(), "temp_head_image.jpg");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 222 answers the camera request from the dialog and 111 answers the storage request from
        // setImageToHeadView; any other code goes to the base class.
        switch (requestCode) {
            case 222:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // Permission Denied
                    T.showShort(this, "很遗憾你把相机权限禁用了。");
                }
                break;
            case 111:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadHeadImage();
                } else {
                    // Permission Denied
                    T.showShort(this, "很遗憾你把相机权限禁用了。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void getPersonalInfo() {
        // When offline, it shows the network error page and sends no request.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net);
            return;
        }
        String token = SpUtils.getInstance(this).getString("token", "");
        Interface.GetPersonalInfo getPersonalInfo = RetrofitManager.getInstance().create(Interface.GetPersonalInfo.class);
        // Only a non-null body with code 200 changes the screen; other codes and failures leave
        // the rows and the error page as they are.
        getPersonalInfo.getPersonalInfo(token).enqueue(new retrofit2.Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                PersonalInfoBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        personalInfoBeans = body;
                        ErrorPageView.closeErrorUI(ic_error);//用户信息正常返回，关闭错误提示框
                        GlideManager.getInstance().glideLoad(PersonalInfoActivity.this, body.getData().getAvatar(), R.mipmap.head_icon_placeholder, ivHead);
                        // An empty or null email shows the 未设置 placeholder, which saveMessage
                        // turns back into an empty string.
                        if (Utils.notNullOrEmpty(body.getData().getEmail())) {
                            tvMail.setText(body.getData().getEmail());
                        } else {
                            tvMail.setText("未设置");
                        }
                        // Concatenating with an empty string shows the text null instead of
                        // throwing when the nickname is missing.
                        tvName.setText("" + body.getData().getNickName());
                        // 1 shows 男 and 2 shows 女, which is the reverse of the mapping in
                        // onViewClicked; any other value shows 未选择.
                        switch (body.getData().getSex()) {
                            case 1:
                                tvGender.setText("男");
                                break;
                            case 2:
                                tvGender.setText("女");
                                break;
                            default:
                                tvGender.setText("未选择");
                                break;
                        }
                        // The same telephone-or-account text is shown whichever way isTelephoneFlg
                        // is set.
                        String telephone = body.getData().getTelephoneOrAccount();
                        if (body.getData().isTelephoneFlg()) {
                            tvMobile.setText(telephone);
                        } else {
                            tvMobile.setText(telephone);
                        }
                        if (body.getData().isPasswordFlg()) {
                            tvPassword.setText("已设置");
                        } else {
                            tvPassword.setText("未设置");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(Uri uri) {
        Log.d("裁剪的Url", "cropRawPhoto: " + uri.toString());
        // Asks a crop activity for a square 480 by 480 crop. The result is written to
        // face-cropped.jpg, not returned in the result intent, and uploadHeadImage later reads
        // that same file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        //return-data为false时,裁剪好的图片以uri的方式返回
        intent.putExtra("return-data", false);
        getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (isAndroidQ) {
            // On Android 10 and above the output goes through FileProvider. The ClipData copy of
            // the URI lets the read and write grant flags reach the crop app for that URI.
            Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider",
                    new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "face-cropped.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        } else {
            // Below Android 10 the crop writes into the external cache folder, where
            // uploadHeadImage's else branch looks for it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(getExternalCacheDir(), "face-cropped.jpg")));
        }
        // The crop result returns under CODE_RESULT_REQUEST, which leads on to setImageToHeadView.
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }


    /**
     * 检查存储权限，已授权时上传裁剪后的头像
     */
    private void setImageToHeadView(Intent intent) {
        // Without storage permission it asks with code 111, and the upload resumes in
        // onRequestPermissionsResult; the intent argument is not read.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        } else {
            uploadHeadImage();
        }

    }

    public static boolean hasSdcard() {
        // Checks only that external storage is mounted for reading and writing, using
        // Environment.MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 选择照相获取的图片的回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Decodes the image from the URI's path as a file path, copies it into the cache file
            // head, and crops that copy through a file: URI.
            case CODE_GALLERY_REQUEST:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                    File file = null;
                    try {
                        file = saveBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    cropRawPhoto(Uri.fromFile(file));
                }
                break;
            // Gallery result on KitKat and newer: it opens the picked content through the content
            // resolver and re-encodes it into the cache file head. It then crops the copy through
            // a content URI from API 24 on.
            case 101:
                if (data != null && data.getData() != null) {
                    Bitmap bm = null;
                    File file = null;
                    try {
                        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bm = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                        file = saveBitmap(bm);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    cropRawPhoto(imageUri);
                }
                break;
            case CODE_CAMERA_REQUEST://拍照完成回调
                // A cancelled capture stops here and leaves the current avatar in place.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    if (isAndroidQ) {
                        // Rebuilds the same path openCamera wrote to for this Android version, so
                        // both must change together.
                        cropRawPhoto(FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), IMAGE_FILE_NAME)));
                    } else {
                        File cameraFile = new File(getExternalCacheDir(), IMAGE_FILE_NAME);
                        cropRawPhoto(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile) : Uri.fromFile(cameraFile));
                    }
                } else {
                    T.showShort(getApplication(), "没有SDCard!");
                }
                break;

            case CODE_RESULT_REQUEST:
                // Only a successful crop continues to the permission check and upload; the cropped
                // image is already in face-cropped.jpg.
                if (resultCode == RESULT_OK) {
                    setImageToHeadView(data);
                }
                break;
            // Codes 1001 to 1004 match the editor screens started in onViewClicked. Each writes
            // the returned extra into its row, with no new server fetch.
            case 1001:
                if (data != null) {
                    tvGender.setText(data.getStringExtra("gender"));
                }
                break;
            case 1002:
                if (data != null) {
                    tvMail.setText(data.getStringExtra("etEmail"));
                }
                break;
            case 1003:
                if (data != null) {
                    tvMobile.setText(data.getStringExtra("phone"));
                }
                break;
            case 1004:
                if (data != null) {
                    tvName.setText(data.getStringExtra("nickName"));
                }
                break;
        }
        // Runs for every request code after the cases above, including codes this switch does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File saveBitmap(Bitmap bitmap) throws IOException {
        // Always writes to one fixed file named head in the external cache. Each pick overwrites
        // the last one as a quality-100 JPEG.
        File file = new File(getExternalCacheDir(), "head");
        if (!file.exists()) {
            file.createNewFile();
        }
        try (
                OutputStream outputStream = new FileOutputStream(file)
        ) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        return file;
    }

    /***
     * 上传头像
     */
    void uploadHeadImage() {
        Interface.UploadHeadImage uploadHeadImage = RetrofitManager.getInstance().create(Interface.UploadHeadImage.class);
        File file = null;
        // Reads the crop output from the folder cropRawPhoto wrote to on this Android version.
        if (isAndroidQ) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/face-cropped.jpg");
        } else {
            file = new File(getExternalCacheDir() + "/face-cropped.jpg");
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String token = SpUtils.getInstance(this).getString("token", "");
        Map<String, String> params = new HashMap<>();
        // The stored token goes out as the access_token entry of the parameter map, not as a
        // header.
        params.put("access_token", token);
        uploadHeadImage.uploadHeadImage(params, body).enqueue(new Callback<UploadImageBean>() {
            @Override
            public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                UploadImageBean bean = response.body();
                if (bean != null) {
                    // On code 200 the avatar shows the returned URL, and a MyEvent with empty text
                    // is posted on the default EventBus for any subscribers.
                    if (bean.getCode() == 200) {
                        GlideManager.getInstance().glideLoad(PersonalInfoActivity.this, bean.getData().getUrl(), R.mipmap.head_icon_placeholder, ivHead);
                        EventBus.getDefault().post(new MyEvent(""));
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImageBean> call, Throwable t) {
            }
        });
    }
}
