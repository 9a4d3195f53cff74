#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: merges the unpacked AARs' classes onto the
# class path and makes R and the resource APK (which Robolectric reads) with Debian's aapt.
# Usage: build/android.sh <build dir> <framework-res.apk>
set -euo pipefail
build=$1
framework=$2
mkdir -p "$build/classes" "$build/aar-test-classes" "$build/generated-sources/r"

# Each AAR is unpacked once beside itself, and its classes merged onto the main or test class path.
for file in "$build"/aar/*/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] && continue
  unzip -qo "$file" -d "$aar"
  case "$file" in */aar/test/*) classes="$build/aar-test-classes";; *) classes="$build/classes";; esac
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
  done
done

# aapt v1 reads neither lifecycle-runtime's <id name="x"/> nor core's android:lStar (API 31).
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#' "$build"/aar/main/lifecycle-runtime-*/res/values/values.xml
sed -i '/<attr name="android:lStar"\/>/d' "$build"/aar/main/core-1*/res/values/values.xml

res_args=(-S src/main/res)
for aar in "$build"/aar/main/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
done
packages=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.runtime:androidx.navigation:androidx.navigation.common:androidx.navigation.fragment:androidx.navigation.ui:androidx.recyclerview:androidx.startup:androidx.swiperefreshlayout:androidx.transition:androidx.viewpager2:androidx.work:com.google.android.material
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" --extra-packages "$packages" -F "$build/resources.ap_"

# core's bytecode reads the styleable index of the attribute dropped above.
core_r="$build/generated-sources/r/androidx/core/R.java"
grep -q ColorStateListItem_android_lStar "$core_r" ||
  sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar=([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar=\2;#' "$core_r"
