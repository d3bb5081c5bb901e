#!/bin/sh
# Unpacks every AAR named in a build-classpath list: classes into a class directory, and writes
# aapt-libs.args (-S <res dir> ... --extra-packages a:b:c) for the app's aapt step.
# usage: unpack-aars.sh <local repo> <list file> <out dir> <classes dir>
set -e
repo=$1; list=$2; out=$3; classes=$4
mkdir -p "$out" "$classes"
args=""; pkgs=""
for aar in $(tr ':' '\n' < "$list" | sed "s#@REPO@#$repo#"); do
  [ -f "$aar" ] || continue
  rel=${aar#$repo/}; dir="$out/$(dirname "$rel")"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args="$args -S $dir/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case ":$pkgs:" in *":$pkg:"*) ;; *) [ -n "$pkg" ] && pkgs="${pkgs:+$pkgs:}$pkg" ;; esac
done
rm -f "$classes/META-INF/MANIFEST.MF"
echo "$args --extra-packages $pkgs" > "$out/aapt-libs.args"
