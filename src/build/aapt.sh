#!/bin/sh
# Unzips the AARs into target/classes, links their res and the app's with Debian's aapt, and tells
# Robolectric where the result is.
set -e
T=$1
res="-S src/main/res"
libs=""
for f in "$T"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d"/res ]; then
    # what aapt v1 can't read: <id name=".."/>, format= on android: attrs, @id/x above its @+id/x
    find "$d"/res -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res="$res -S $d/res"
  fi
  [ -s "$d"/R.txt ] && libs="$libs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)"
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${libs#:}" -F "$T/resources.ap_"
P="$(pwd)"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.code.files\n' \
  "$P/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
