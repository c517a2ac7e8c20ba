#!/usr/bin/env bash
# Makes what Android's build tools would make for the app: the merged manifest (Android's manifest merger over
# src/main/AndroidManifest.xml and the AARs' manifests), R.java for the app, for kr.telvonor.wallet and for every
# library package with resources (aapt, against Debian's framework-res), and the resource apk Robolectric loads.
# Usage: android-resources.sh <project root> <app target dir> <target sdk>
set -euo pipefail
root=$1; target=$2; target_sdk=$3
aars="$root/build/android-libs/target/aars"
manifest="$root/src/main/AndroidManifest.xml"
merged="$target/merged/AndroidManifest.xml"
apk="$target/resources.ap_"
gen="$target/generated-sources/r"

# Nothing changed since the last run: keep its output (and javac's up-to-date check).
if [ -f "$apk" ] && [ -z "$(find "$manifest" "$root/src/main/res" "$aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi

libs=(); res=(-S "$root/src/main/res"); packages=(kr.telvonor.wallet)
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] && libs+=("$dir/AndroidManifest.xml")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

mkdir -p "$(dirname "$merged")"
java -cp "$(cat "$root/build/manifest-merger/target/classpath.txt")" com.android.manifmerger.Merger \
  --main "$manifest" --libs "$(IFS=:; echo "${libs[*]}")" \
  --property PACKAGE=kr.co.tellevo.tomatoapp --property MIN_SDK_VERSION=24 \
  --property TARGET_SDK_VERSION="$target_sdk" --out "$merged"

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$merged" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}" | tr -s ':')"
