#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Unpacks the AARs that dependency:copy-dependencies put in
# target/aar (their classes into target/classes, their res/ beside), then has Debian's aapt make R and
# the resource package from src/main/res and the libraries' res/, and writes the file that tells
# Robolectric where the manifest, resources and assets are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
unpacked="$target/aar-unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
asset_args=()
packages="butterknife"
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -f "$target/classes/.aars" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; }
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && case ":$packages:" in *":$pkg:"*) ;; *) packages="$packages:$pkg" ;; esac
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
rm -rf "$target/merged-assets" "$target/resources.ap_" && mkdir -p "$target/merged-assets"
for ((i = 1; i < ${#asset_args[@]}; i += 2)); do cp -r "${asset_args[$i]}/." "$target/merged-assets/"; done
touch "$target/classes/.aars"

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1 | grep -v "nothing matches overlay file" || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/merged-assets
android_custom_package=com.ralberel
EOF
