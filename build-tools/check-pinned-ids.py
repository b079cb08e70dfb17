#!/usr/bin/env python3
"""Checks the resource ids that the code hard-codes against the generated R.

Reads every int constant in the 0x7f range of the sources (the id holder classes: app/di/*Ids.java,
StringResources.java, ViewIds.java, ...) and looks it up in the app's generated R.java (run the build first):
  ok       the id is the resource of the constant's name (project = defined in src/main/res, else a library's)
  OTHER    the id is another resource (the name's own id differs): the constant reads the wrong resource
  NONE     no resource stands at the id
A constant counts as used when a compiled source (target/build-src) names it as Holder.field.
Usage: build-tools/check-pinned-ids.py [--all]   (default: only the used constants that are not ok-project)
(R_JAVA=<path> reads another generated R.java)
"""
import collections
import glob
import os
import re
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src/main/java')
RES = os.path.join(BASE, 'src/main/res')
BUILD_SRC = os.path.join(BASE, 'target/build-src')

manifest = open(os.path.join(BASE, 'src/main/AndroidManifest.xml')).read()
app_pkg = re.search(r'package="([^"]+)"', manifest).group(1)
r_java = os.environ.get('R_JAVA') or os.path.join(BASE, 'target/generated-sources/r', app_pkg.replace('.', '/'), 'R.java')

# the generated R: (type, name) -> id and id -> (type, name)
by_name, by_id, type_byte = {}, {}, {}
rtype = None
for line in open(r_java):
    m = re.match(r'\s*public static final class (\w+) \{', line)
    if m:
        rtype = m.group(1)
        continue
    m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*0x([0-9a-fA-F]{8});', line)
    if m and rtype != 'styleable':
        v = int(m.group(2), 16)
        by_name[(rtype, m.group(1))] = v
        by_id[v] = (rtype, m.group(1))
        type_byte.setdefault((v >> 16) & 0xff, rtype)

# the project's own resources
project = set()
for f in glob.glob(os.path.join(RES, '*/*')):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    text = open(f, errors='replace').read() if f.endswith('.xml') else ''
    if folder == 'values':
        for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
            if tag == 'public':
                continue
            if tag == 'item':
                t = re.search(r'<item\s[^>]*type="(\w+)"[^>]*name="%s"|<item\s[^>]*name="%s"[^>]*type="(\w+)"'
                              % (re.escape(name), re.escape(name)), text)
                tag = (t.group(1) or t.group(2)) if t else 'item'
            tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
            project.add((tag, name.replace('.', '_')))
    else:
        project.add((folder, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
    for name in re.findall(r'@\+id/(\w+)', text):
        project.add(('id', name))

# the constants
const_re = re.compile(r'\b(?:static\s+)?(?:final\s+)?int\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34]\d{7})\s*;'
                      r'|\b(?:const\s+)?val\s+(\w+)(?:\s*:\s*Int)?\s*=\s*(0x7f[0-9a-fA-F]{6}|21[34]\d{7})\b')
consts = []
for root, _, files in os.walk(SRC):
    for fn in files:
        if not fn.endswith(('.java', '.kt')):
            continue
        path = os.path.join(root, fn)
        for m in const_re.finditer(open(path, errors='replace').read()):
            name, val = (m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4))
            v = int(val, 0)
            if 0x7f000000 <= v <= 0x7fffffff:
                consts.append((os.path.relpath(path, SRC), fn.rsplit('.', 1)[0], name, v))

# which constants the build's sources use (Holder.field)
compiled = {}
for root, _, files in os.walk(BUILD_SRC):
    for fn in files:
        if fn.endswith(('.java', '.kt')):
            p = os.path.join(root, fn)
            compiled[os.path.relpath(p, BUILD_SRC)] = open(p, errors='replace').read()
corpus = '\n'.join(compiled.values())
uses = collections.Counter(re.findall(r'\b([A-Z]\w*)\s*\.\s*(\w+)', corpus))

# the original type numbers: the R type that most names of a type byte belong to
votes = collections.defaultdict(collections.Counter)
for _, _, name, v in consts:
    for t in ('anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'id', 'integer',
              'interpolator', 'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style', 'xml', 'font',
              'navigation', 'transition', 'styleable'):
        if (t, name) in by_name or (t, name) in project:
            votes[(v >> 16) & 0xff][t] += 1
orig_type = {b: c.most_common(1)[0][0] for b, c in votes.items()}

show_all = '--all' in sys.argv
counts = collections.Counter()
for rel, holder, name, v in sorted(consts, key=lambda c: (c[0], c[3])):
    t = orig_type.get((v >> 16) & 0xff, '?')
    used = uses[(holder, name)] > 0 and rel in compiled
    at = by_id.get(v)
    own = by_name.get((t, name))
    where = 'project' if (t, name) in project else ('library' if own is not None else 'missing')
    if at is not None and at[1] == name:
        t, own = at[0], v
        where = 'project' if (t, name) in project else 'library'
    if at == (t, name):
        status = 'ok-' + where
    elif at is None:
        status = 'NONE'
    else:
        status = 'OTHER'
    counts[(status, used)] += 1
    if show_all or (used and status != 'ok-project'):
        print('%-8s %-6s %-10s 0x%08x %-12s %-45s %s -> %s' % (
            status, 'used' if used else 'unused', t, v, where, holder + '.' + name,
            rel, ('%s/%s' % at) if at else '-'))
print('summary:', ', '.join('%s %s: %d' % (s, 'used' if u else 'unused', n) for (s, u), n in sorted(counts.items())),
      file=sys.stderr)

# pins that match no holder constant of their name (a slip in the pinned value)
values_of = collections.defaultdict(set)
for _, _, name, v in consts:
    values_of[name].add(v)
for f in sorted(glob.glob(os.path.join(RES, 'values*/*.xml'))):
    for t, name, v in re.findall(r'<public\s+type="(\w+)"\s+name="([^"]+)"\s+id="(0x[0-9a-fA-F]+)"', open(f).read()):
        key = name.replace('.', '_')
        if values_of[key] and int(v, 16) not in values_of[key]:
            print('PIN      %s/%s at %s in %s, but the code hard-codes %s' % (
                t, name, v, os.path.relpath(f, BASE), ', '.join('0x%08x' % x for x in sorted(values_of[key]))))
