#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AARs that Maven copied into $1, puts their
# classes into target/classes (so they reach the compile and test class paths; the test-only
# AARs in target/aar-test go to target/test-classes), and runs
# Debian's aapt over src/main/res (and the AARs' res) to make R.java in $2 and the resource
# package target/resources.ap_ that Robolectric loads.
set -euo pipefail
aars=$1; gen=$2; target=$3
root=$(cd "$(dirname "$0")" && pwd)
classes=$target/classes
mkdir -p "$classes" "$gen"

for aar in "$target"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    mkdir -p "$target/test-classes"
    unzip -p "$aar" classes.jar > "$target/aar-test/classes.tmp"
    unzip -qo "$target/aar-test/classes.tmp" -d "$target/test-classes"
done
rm -f "$target/aar-test/classes.tmp"

res_args=(-S "$root/src/main/res")
packages=io.rong.imkit
for aar in "$aars"/*.aar; do
    dir=$aars/x/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
    fi
    if [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages=$packages:$pkg
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
