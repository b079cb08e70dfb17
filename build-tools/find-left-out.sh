#!/bin/bash
# Developer tool: compiles, adds every source file that fails to left-out.txt, and repeats until the
# build compiles. Usage: build-tools/find-left-out.sh [max-rounds]
set -uo pipefail
cd "$(dirname "$0")/.."
for round in $(seq 1 "${1:-30}"); do
  mvn -B -o compile > target/compile.log 2>&1 && { echo "round $round: compiles"; exit 0; }
  grep -oE "/target/build-src/[^ :]*\.(kt|java)" target/compile.log \
    | sed -E 's#.*/target/build-src/##' | sort -u > target/failed.txt
  n=$(wc -l < target/failed.txt)
  echo "round $round: $n failing files"
  if [ "$n" = 0 ]; then grep -E "^e: |ERROR" target/compile.log | head -20; exit 1; fi
  cat target/failed.txt >> left-out.txt
  sort -u -o left-out.txt left-out.txt
done
