#!/bin/bash
# Resource step (generate-sources): aapt1 against Debian's API-29 framework-res.
# in : src/main/AndroidManifest.xml, src/main/res, target/aar/<lib>/{res,AndroidManifest.xml}
# out: target/generated-sources/r/**/R.java, compiled into target/lib-classes (app + every library package + the packages in $1, ':'-separated)
#      target/resources.ap_ (binary resources for Robolectric)
#      target/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
EXTRA_PACKAGES=${1:-}
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
python3 "$BASE/build-tools/aapt1-filter.py" "$T/aar-res" "$T"/aar/*/
S=(); PK=()
for d in "$T"/aar-res/*/; do
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PK+=("$p")
done
[ -n "$EXTRA_PACKAGES" ] && PK+=(${EXTRA_PACKAGES//:/ })
A=(); for d in "$T"/aar/*/assets; do [ -d "$d" ] && A+=(-A "$d"); done
XP=$(printf '%s\n' "${PK[@]}" | sort -u | paste -sd: -)
# app res first: with several -S the first (left-most) definition wins
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${S[@]}" "${A[@]}" -I "$FW" \
  --extra-packages "$XP" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# styleable slots of API>29 framework attrs were mapped to app attrs (android:lStar -> lStar):
# add the R field names that library bytecode expects (X_android_lStar) as aliases of X_lStar
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^(\s*)public static (final )?int (\w+)_lStar\s*=\s*(\w+);/&\n\1public static \2int \3_android_lStar=\4;/' {} +
# the R classes are plain constants: compile them here, once, into the classes folder (as sources they would
# slow kotlinc and javac down: one full R per package)
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/lib-classes" @"$T/r-sources.txt"
# a fresh classes folder each build: the library and R classes only, so that no class of an earlier compile of a
# left-out file stays behind
rm -rf "$T/classes"
cp -a "$T/lib-classes" "$T/classes"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOP
