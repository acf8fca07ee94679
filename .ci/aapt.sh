#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path, links their res with the app's and the stand-in's by
# Debian's aapt into R and target/resources.apk, and tells Robolectric where that apk and the
# manifest are.
set -e
t=$PWD/target
rm -rf "$t/generated-sources/r" "$t/aar-x"
mkdir -p "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
for aar in "$t"/aars/*.aar; do
	d=$t/aar-x/$(basename "$aar" .aar)
	mkdir -p "$d" && (cd "$d" && jar xf "$aar")
	if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
	if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res -S stubs/res "${res[@]}" \
	--extra-packages org.holoeverywhere:android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
	-J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/resources.apk" \
	> "$t/test-classes/com/android/tools/test_config.properties"
