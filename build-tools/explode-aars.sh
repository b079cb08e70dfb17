#!/bin/bash
# Explode AARs copied by maven-dependency-plugin into target/aar-files/<groupId>.<artifactId>.aar:
#  - target/aar/<groupId>.<artifactId>/{res,AndroidManifest.xml,R.txt,...}  (for aapt)
#  - every classes.jar / libs/*.jar  -> target/lib-classes (copied into target/classes by aapt.sh)
set -euo pipefail
T=$(realpath -m "$1")
mkdir -p "$T/aar" "$T/lib-classes"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  if [ ! -f "$d/.stamp" ] || [ "$f" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$T/lib-classes" && jar xf "$j")
    done
    touch "$d/.stamp"
  fi
done
rm -f "$T/lib-classes/META-INF/MANIFEST.MF"
