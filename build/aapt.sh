#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class paths and
# makes R (com.wyz.novel and each library's) and target/resources.ap_ with Debian's aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar-files/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$scope/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  done
done
args=()
pkgs=()
for dir in "$target"/aar/main/*; do
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects the <id name=…/> shorthand.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 | sed 's/:$//')")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
