#!/bin/sh
# Called by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every
# AAR of the build (all scopes) to target/aar. Puts their classes into target/classes and
# compiles app + AAR resources with aapt into target/r (R.java) and target/resources.ap_.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes
S= P=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
rm -rf aar  # copied afresh each build, so a changed version leaves no stale AAR behind
# aapt (v1) lacks aapt2's <id name="x"/> shorthand
find aar-x -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J r -F resources.ap_
# Robolectric reads this (its "build system API") to find the manifest and compiled resources
mkdir -p test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$(cd ../src/main && pwd)/AndroidManifest.xml" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
