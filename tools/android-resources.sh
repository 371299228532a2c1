#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied into target/aar: unpacks them,
# puts each AAR's classes on the class path (target/classes), links src/main/res with the AARs'
# res through Debian's aapt, writes R for the app and for every library that reads its own R,
# and tells Robolectric where the linked resources are.
set -euo pipefail
target=$1
app_package=com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}/
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        # Exit code 11: the jar holds nothing but META-INF (an umbrella AAR such as support-v4).
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]
    done
    if [ -n "$(ls -A "$dir"res 2>/dev/null)" ]; then
        res_args+=(-S "${dir}res")
        packages+=("$(grep -o 'package="[^"]*"' "${dir}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
# The app keeps its own Manifest.java in src/main/java.
rm -f "$target/generated-sources/r/${app_package//.//}/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
