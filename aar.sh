#!/bin/bash
# aar.sh BASEDIR TARGETDIR: unpack TARGET/aars/*.aar to TARGET/aars/<name>/, then compile the
# resources of the app, of stubs/res and of every AAR with Debian's aapt.
# Writes R.java (app package + each library package with a res/) to TARGET/generated-sources/r,
# the binary resource apk TARGET/resources.ap_, and Robolectric's
# TARGET/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
B=$1 T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
args=(-S "$B/src/main/res" -S "$B/stubs/res")
pkgs=(com.youyi.yyviewsdklibrary)
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$a"); }
done
for d in "$T"/aars/*/; do
  d=${d%/}
  # an AAR with resources of its own: pass its res/ and generate R for its package
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
[ -d "$B/src/main/assets" ] && args+=(-A "$B/src/main/assets")
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.drarovia.brains
PROPS
