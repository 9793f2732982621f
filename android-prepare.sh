#!/usr/bin/env bash
# Makes the AAR libraries usable by plain Maven: unpacks their classes onto the class paths
# (test-only AARs onto the test class path), jetifies the SmartRefreshLayout AARs, and runs aapt
# over src/main/res and the libraries' res into R.java and a resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
AAR=$T/aar
OUT=$AAR/unpacked
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

stamp=$( (ls $AAR/main; echo --; ls $AAR/test) | md5sum | cut -d' ' -f1)
if [ "$(cat $AAR/stamp 2>/dev/null)" != "$stamp" ]; then
    rm -rf $OUT && mkdir -p $OUT
    for f in $AAR/test/*.aar; do
        name=$(basename "$f" .aar)
        dir=$OUT/$name
        src=$f
        if [[ $name == refresh-* ]]; then
            java -cp "$AAR/jetifier/*" build-tools/Jetify.java "$f" "$AAR/$name-jetified.aar"
            src=$AAR/$name-jetified.aar
        fi
        unzip -q -o "$src" -d "$dir"
        dest=$T/test-classes
        [ -f "$AAR/main/$name.aar" ] && dest=$T/classes && touch "$dir/main"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $dest
        done
        # aapt v1 rejects the <id name="x"/> shorthand
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        fi
    done
    rm -rf $T/classes/META-INF $T/test-classes/META-INF
    echo "$stamp" > $AAR/stamp
fi

res=(-S src/main/res)
pkgs=com.evtelix.mypets:com.easyads.core
for dir in $OUT/*/; do
    [ -f "$dir/main" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --custom-package com.evtelix.tianyou --extra-packages "$pkgs" "${res[@]}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
