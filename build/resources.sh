#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that the build copied to target/aar,
# puts the classes of each into target/classes, and has aapt make R.java and the resource apk
# from the app's resources and those of every AAR.
# Usage (run by Maven from the project root): bash build/resources.sh FRAMEWORK_RES_APK
set -euo pipefail
framework_res="$1"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res_dirs=()
for aar in "$out"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$out/classes"
  fi
  if [ -d "$dir/res" ]; then
    res_dirs+=(-S "$dir/res")
  fi
done
libraries=android.support.v7.appcompat:android.support.design:android.support.compat
libraries+=:android.support.coreui:android.support.fragment:android.support.v7.recyclerview
libraries+=:android.support.transition:android.support.coordinatorlayout
libraries+=:android.support.v7.cardview:android.support.graphics.drawable
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" \
  -A src/main/assets \
  -I "$framework_res" \
  -J "$out/generated-sources/r" \
  --extra-packages "$libraries" \
  -F "$out/resources.ap_"
