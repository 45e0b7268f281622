#!/bin/bash
# Android's build steps for Maven: unpacks the AARs, makes R and the resource package with aapt,
# builds the app's native-lib and tells Robolectric where the resources are.
# Usage: android.sh <target dir> <java home> <framework-res.apk>
set -e
target=$1; javahome=$2; framework=$3
base=$(dirname "$target")
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/native" "$target/generated-sources/r"

res=(-S "$base/src/main/res"); packages=()
for aar in "$target"/aar/main/*.aar; do
    dir="$target/aar/x/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] && continue
    dir="$target/aar/x/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"

g++ -shared -fPIC -O2 -I"$javahome/include" -I"$javahome/include/linux" \
    -o "$target/native/libnative-lib.so" "$base/src/main/cpp/native-lib.cpp"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lorvavel.freelivertalk
EOF
