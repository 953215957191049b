#!/usr/bin/env bash
# Makes the app's R classes and compiled resources with Debian's aapt, and puts the AARs' classes on the class path.
# Called by Maven at generate-sources: android-res.sh <project dir> <build dir>
set -euo pipefail
base=$1; out=$2
aars=$out/aars; work=$out/aar-unpacked
mkdir -p "$work" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_args=(); pkgs=com.example.cem.temyunhttp:com.example.cem.cemview
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$out/classes" && unzip -q -o "$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs=$pkgs:$pkg
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# Robolectric reads the app's manifest and resources from here
mkdir -p "$out/test-classes/com/android/tools" "$base/src/main/assets"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.norribex.temconnect
PROPS
