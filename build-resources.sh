#!/bin/bash
# Run by Maven in generate-sources. Unpacks each AAR that maven-dependency-plugin copied to
# target/aar: its classes go into target/classes, its resources into one aapt call, which
# writes R.java for the app and for each library that reads its own R, and target/resources.ap_.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/gen
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "../../$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
