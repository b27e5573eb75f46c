#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): expands the AARs that maven-dependency-plugin
# copied to target/aar-files, puts their classes on the class path, and compiles src/main/res with
# every AAR's res through Debian's aapt into target/app.ap_ and the R classes.
set -euo pipefail
target=$1
res_dirs=()
packages=(a.b.iptvplayerbase)
for scope_dir in "$target"/aar-files/*/; do
    scope=$(basename "$scope_dir")
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    mkdir -p "$classes"
    for aar in "$scope_dir"*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$scope/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            # aapt v1 rejects format= on <attr name="android:..."> inside declare-styleable
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
                's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g; s/(<attr[^>]*name="android:[^"]*")([^>]*) format="[^"]*"/\1\2/g' {} + 2>/dev/null || true
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        [ "$scope" = test ] && continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
