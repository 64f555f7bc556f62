#!/usr/bin/env bash
# Called by Maven in generate-sources: android-resources.sh AAR_DIR R_DIR TARGET_DIR.
# Unpacks each AAR that Maven copied to AAR_DIR (Maven puts no AAR on a class path): its classes
# go to TARGET_DIR/classes, its res beside the app's own through Debian's aapt, which writes R into
# R_DIR and the resource apk that Robolectric reads, as test_config.properties tells it.
set -euo pipefail
aars=$1 r=$2 target=$3
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$r" "$target/classes" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    # A library that has resources reads them through an R of its own package.
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.rensavia.memoryfig
PROPERTIES
