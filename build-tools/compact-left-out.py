#!/usr/bin/env python3
"""Rewrites left-out.txt so that a folder whose every source file is left out stands as one line (folder/**)."""
import os
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
src = os.path.join(root, "src/main/java")
path = os.path.join(root, "left-out.txt")
out = set()
for line in open(path):
    line = line.strip()
    if not line:
        continue
    if line.endswith("/**"):
        d = line[:-3]
        out.update(os.path.relpath(os.path.join(dp, f), src) for dp, _, fs in os.walk(os.path.join(src, d)) for f in fs)
    else:
        out.add(line)
def files(d):
    return [os.path.relpath(os.path.join(dp, f), src) for dp, _, fs in os.walk(os.path.join(src, d)) for f in fs]
dirs = sorted({os.path.dirname(p) for p in out}, key=lambda d: d.count("/"))
done = []
for d in dirs:
    while d and all(f in out for f in files(os.path.dirname(d) or ".")) and os.path.dirname(d):
        d = os.path.dirname(d)
    if any(d == x or d.startswith(x + "/") for x in done):
        continue
    if d and all(f in out for f in files(d)):
        done.append(d)
lines = sorted(done and [x + "/**" for x in done] or [])
lines += sorted(p for p in out if not any(p.startswith(x + "/") for x in done))
open(path, "w").write("\n".join(sorted(lines)) + "\n")
