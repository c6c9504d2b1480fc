#!/bin/bash
# Links the app's res/ with the res/ of every AAR into one resource APK with Debian's aapt2 (package "aapt"),
# writes R.java for the app and for every library package, and Robolectric's test_config.properties.
# usage: build-res.sh <basedir> <aars-dir> <android-all-jar> <target-dir> <test-classes-dir>
set -euo pipefail
BASE=$1; AARS=$2; ANDROID_ALL=$3; OUT=$4; TESTCLS=$5
TOOLS=$(cd "$(dirname "$0")" && pwd)/tools
for t in aapt2 unzip python3; do
  command -v $t >/dev/null || { echo "build-res.sh: $t not found (apt-get install -y aapt unzip python3)" >&2; exit 1; }
done
W=$OUT/res-work; GEN=$OUT/generated-sources/r
rm -rf "$W" "$GEN"; mkdir -p "$W/aar" "$W/flat" "$GEN" "$TESTCLS/com/android/tools"

# 1. the framework to link against: every public resource of android-all (API 35), at its real id
python3 "$TOOLS/gen-framework-stub.py" "$ANDROID_ALL" "$W/framework"

# 2. unpack res/, AndroidManifest.xml, R.txt of each AAR; expand <macro>s (newer than this aapt2); compile
R_ARGS=(); LIB_R=()
for aar in $(ls "$AARS"/*.aar | sort); do
  name=$(basename "$aar" .aar); d=$W/aar/$name
  mkdir -p "$d"; unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    LIB_R+=("$pkg=$d/R.txt")
  fi
done
python3 "$TOOLS/fix-aar-res.py" "$W"/aar/*/res
for d in "$W"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z=$W/flat/$(basename "$d").zip
    aapt2 compile --dir "$d/res" -o "$z"; R_ARGS+=(-R "$z")
  fi
done
aapt2 compile --dir "$BASE/src/main/res" -o "$W/flat/app.zip"

# 3. link: libraries as overlays, the app's own resources last (they win); res/values/public.xml fixes ids
aapt2 link -o "$OUT/resources.ap_" -I "$W/framework/android-framework-stub.apk" \
  --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${R_ARGS[@]}" -R "$W/flat/app.zip" \
  --java "$GEN" --output-text-symbols "$OUT/R.txt"

# 4. one R class per library package, with only its own symbols (like AGP's non-transitive R classes)
python3 "$TOOLS/gen-lib-r.py" "$OUT/R.txt" "$GEN" "${LIB_R[@]}"

# 4b. one R per module package the sources import (com.quarolia.ui.R, app.R, ...): the app's R, all ids, renamed
#     (the modules' resources were merged into the one resource set)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
APP_R=$GEN/$(echo "$APP_PKG" | tr . /)/R.java
#     and one per package whose sources name their own package's R unqualified (R.string.x with no R import)
OWN_R=$(grep -rlE "(^|[^.A-Za-z0-9_])R\.(string|drawable|dimen)\." "$BASE/src/main/java" | while read -r f; do
  grep -qE "^import [a-zA-Z0-9_.]+\.R( |$)" "$f" || sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p' "$f" | head -1; done)
for pkg in $( (grep -rhoE "^import [a-z_.A-Z0-9]+\.R$" "$BASE/src/main/java" | sed 's/^import //; s/\.R$//'; echo "$OWN_R") | sort -u); do
  d=$GEN/$(echo "$pkg" | tr . /)
  [ -f "$d/R.java" ] && continue
  mkdir -p "$d"; sed "s/^package $APP_PKG;/package $pkg;/" "$APP_R" > "$d/R.java"
done

# 5. tell Robolectric (binary resources mode) where the resource APK, manifest and assets are
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$OUT/assets"; [ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
cat > "$TESTCLS/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
# 6. Robolectric takes android-all from Maven's copy, never from the network (its own resolver would look in ~/.m2
#    or download): robolectric-deps.properties maps the artifact to the jar Maven resolved
AA_VER=$(basename "$ANDROID_ALL" .jar); AA_VER=${AA_VER#android-all-}
printf 'org.robolectric\\:android-all\\:%s=%s\n' "$AA_VER" "$ANDROID_ALL" > "$TESTCLS/robolectric-deps.properties"
echo "build-res.sh: $((${#R_ARGS[@]} / 2)) library res folders linked; $(du -h "$OUT/resources.ap_" | cut -f1) resource APK"
