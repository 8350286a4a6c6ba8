#!/usr/bin/env bash
# Unpacks the AARs listed in target/aar.list (once), links all resources with Debian's aapt into
# target/resources.ap_ (library R sources in target/generated-sources/r) and puts every AAR's
# classes into target/classes. Maven runs it at generate-sources from the project root.
set -euo pipefail
T=target GEN=target/generated-sources/r IDS=target/ids
mkdir -p "$T/aar" "$T/classes" "$IDS/values"
res=() pkgs=() rtxt=()
for aar in $(tr : '\n' < "$T/aar.list"); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then # aapt2-only syntax that aapt v1 rejects
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    touch "$d/.done"
  fi
  if [ -f "$d/R.txt" ]; then rtxt+=("$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
# aapt v1 wants an id declared before use: declare every id of public.xml and of each library
{ echo '<resources>'
  { grep -o 'type="id" name="[^"]*"' src/main/res/values/public.xml | cut -d'"' -f4 || true
    awk '$2 == "id" { print $3 }' /dev/null "${rtxt[@]}"
  } | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$IDS/values/ids.xml"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S "$IDS" "${res[@]}" \
  "${assets[@]}" -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
rm -f "$GEN/ru/welnovan/bookslovemodern/R.java"
