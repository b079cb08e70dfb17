#!/usr/bin/env python3
"""Rewrites README.md's closing section "Left out of the build" from left-out.txt and the first compile error of each
left-out file (target/left-out-reasons.tsv, written by build-tools/find-left-out.sh)."""
import collections, os
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
reasons = {}
p = os.path.join(root, "target/left-out-reasons.tsv")
if os.path.exists(p):
    for line in open(p, errors="replace"):
        path, _, why = line.rstrip("\n").partition("\t")
        reasons[path] = why
readme = os.path.join(root, "README.md")
text = open(readme).read()
head = text.split("## Left out of the build")[0]
out = [head + "## Left out of the build\n\n",
       "Each path below (as in `left-out.txt`, relative to `src/main/java`) does not compile yet; the reason given is its\n"
       "first compile error (for a folder: the commonest first error of its files). Most come from project classes\n"
       "that the first commit lacks (or holds under another name) and from files that use another left-out file.\n\n"]
for entry in open(os.path.join(root, "left-out.txt")).read().split():
    if entry.endswith("/**"):
        whys = [w for f, w in reasons.items() if f.startswith(entry[:-2])]
        why = collections.Counter(whys).most_common(1)[0][0] if whys else "does not compile"
    else:
        why = reasons.get(entry, "does not compile")
    out.append(f"- `{entry}`: {why}\n")
open(readme, "w").write("".join(out))
