#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AAR dependencies (classes onto
# the class path, resources and assets aside), makes R and the resource package with Debian's aapt,
# and writes the Robolectric test config that points at them.
# Usage: build/android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"


unpack() { # $1 = aar file, $2 = classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      case "$name" in
        # built against the old support library: its classes get the androidx names
        refresh-*) java -cp "$target/tools/*" "$base/build/Jetify.java" "$jar" "$2";;
        *) unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2";;
      esac
    done
    fix_values "$dir"
    touch "$dir/.done"
  fi
  echo "$dir"
}

# aapt v1 can't read some AGP-built value files: rewrite them in place
fix_values() {
  local dir=$1 f
  [ -d "$dir/res" ] || return 0
  for f in "$dir"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
               s#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g;
               /<attr[^>]*name="android:/ s# format="[^"]*"##' "$f"
  done
  if [ -f "$dir/R.txt" ]; then
    local ids declared
    declared=$(grep -rhoE '(type="id" name|<item name)="[^"]+"' "$dir"/res/values*/ 2>/dev/null | sed -E 's/.*="([^"]+)"/\1/' | sort -u || true)
    ids=$(awk '$2=="id" {print $3}' "$dir/R.txt" | sort -u)
    mkdir -p "$dir/res/values"
    {
      echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      comm -23 <(echo "$ids") <(echo "$declared") | grep -v '^$' | sed 's#.*#  <item type="id" name="&"/>#' || true
      echo '</resources>'
    } > "$dir/res/values/zz_r_ids.xml"
  fi
}

IFS=':' read -r -a main_aars <<< "$(cat "$target/aars-main.txt")"
IFS=':' read -r -a test_aars <<< "$(cat "$target/aars-test.txt")"

res_args=() packages=()
rm -rf "$target/assets"; mkdir -p "$target/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$target/classes")
  # its classes are enough: its resources name libraries that are left out
  case "$aar" in *pictureselector*) continue;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$target/assets/"
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$target/aars-main.txt"):" in *":$aar:"*) continue;; esac
  unpack "$aar" "$target/test-classes" > /dev/null
done

extra=$(printf '%s\n' "${packages[@]}" com.dalvitor.common org.devio.hi.ui com.liufengllyqianocouresbtp.app | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

# assets go into the package as they are: aapt v1 refuses their non-ASCII file names
rm -rf "$target/apk-assets"; mkdir -p "$target/apk-assets"
cp -r "$target/assets" "$target/apk-assets/assets"
jar -u -M -f "$target/resources.ap_" -C "$target/apk-assets" assets

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalvitor.app
EOF
