#!/bin/bash
# Developer tool: compiles, adds every source file that fails to left-out.txt, and repeats until the
# build compiles. The first error of each file is kept in target/left-out-reasons.tsv (for the README:
# build-tools/left-out-readme.py). Usage: build-tools/find-left-out.sh [max-rounds]
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
for round in $(seq 1 "${1:-30}"); do
  mvn -B -o compile > target/compile.log 2>&1 && { echo "round $round: compiles"; exit 0; }
  python3 - <<'PY'
import re
seen = {}
lines = open("target/compile.log", errors="replace").read().splitlines()
for i, line in enumerate(lines):
    m = line.startswith("[ERROR]") and re.search(r"/target/build-src/([^ :]*\.(?:kt|java))[:\[][^ ]* (.*)", line)
    if m and m.group(1) not in seen:
        why = m.group(2).strip()
        # javac names the missing symbol on the next lines
        for nxt in lines[i + 1:i + 3]:
            if "symbol:" in nxt:
                why += " (" + nxt.split("symbol:", 1)[1].strip() + ")"
        seen[m.group(1)] = why
open("target/failed.txt", "w").write("".join(p + "\n" for p in sorted(seen)))
with open("target/left-out-reasons.tsv", "a") as f:
    f.write("".join(f"{p}\t{r}\n" for p, r in sorted(seen.items())))
PY
  n=$(wc -l < target/failed.txt)
  echo "round $round: $n failing files"
  if [ "$n" = 0 ]; then grep -E "^e: |ERROR" target/compile.log | head -20; exit 1; fi
  cat target/failed.txt >> left-out.txt
  sort -u -o left-out.txt left-out.txt
done
