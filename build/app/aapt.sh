#!/usr/bin/env bash
# Compiles src/main/res with every library's res/ into R.java (for the app and each library package) and a
# resource apk, and writes the test_config.properties through which Robolectric finds them.
set -e
libs=$1; out=$2
res=(); pkgs=()
for d in "$libs"/*/; do
  case "$d" in */monitor/|*/espresso-idling-resource/) continue;; esac
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools" src/main/assets
aapt package -f -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dalnetra.cheku
PROPS
