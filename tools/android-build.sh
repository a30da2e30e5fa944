#!/bin/bash
# Build step run by Maven (exec-maven-plugin) after the AAR dependencies are copied into
# target/aar-files: unpacks them into target/aars, puts each AAR's classes.jar into target/classes so that javac and the tests see
# them, and runs Debian's aapt over the app's and the libraries' resources, giving R.java for the
# app and every library package, and the resources APK that Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for file in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$file" .aar)"
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
        # Debian's aapt knows <item type="id"> but not the newer <id> tag that some libraries use.
        [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values/*.xml
        # It also wants an id declared before a layout refers to it with @id.
        [ -d "$dir/res/layout" ] && sed -i 's|"@id/|"@+id/|g' "$dir"/res/layout/*.xml
    fi
done
resDirs=()
# com.mm.michat: the code's own R; com.wang.avi and com.daasuu.ei: libraries that stubs/ stands in
# for (loading indicator, easing interpolator), whose R the code reads.
packages=(com.mm.michat com.wang.avi com.daasuu.ei)
for aar in "$target"/aars/*/; do
    if [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -d "$target/classes"
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        resDirs+=(-S "$aar/res")
    fi
    if [ -f "$aar/AndroidManifest.xml" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resDirs[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
PROPS
