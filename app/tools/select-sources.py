#!/usr/bin/env python3
"""Copies the sources that the build compiles into one folder: every file under src/main/java except those
named in left-out.txt (one path a line, relative to src/main/java, then '#' and the reason), plus stubs/.
Prints how many first-commit sources are compiled and how many are left out.
usage: select-sources.py ROOT OUT"""
import os, shutil, subprocess, sys

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src/main/java')
left = {}
for line in open(os.path.join(root, 'left-out.txt'), encoding='utf-8'):
    path, _, why = line.partition('#')
    if path.strip():
        left[path.strip()] = why.strip()
shutil.rmtree(out, ignore_errors=True)
compiled = []
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in left or not f.endswith(('.kt', '.java')):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
        compiled.append(rel)
missing = [p for p in left if not os.path.exists(os.path.join(src, p))]
if missing:
    sys.exit('left-out.txt names files that are not there: ' + ', '.join(missing[:5]))
try:
    first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=root, capture_output=True,
                           text=True, check=True).stdout.split()[-1]
    firsts = {p[len('src/main/java/'):] for p in subprocess.run(
        ['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], cwd=root, capture_output=True,
        text=True, check=True).stdout.splitlines()}
    # A first-commit source moved out of a made-up folder (src/main/kotlin/x/Y.kt, now x/Y.kt) counts under its new path.
    moved = [f for f in firsts if not os.path.exists(os.path.join(src, f))]
    n = sum(1 for p in compiled if p in firsts or any(f.endswith('/' + p) for f in moved))
    print(f'select-sources: {n} of {len(firsts)} first-commit sources compiled, {len(left)} left out '
          f'(left-out.txt); {len(compiled) - n} added sources')
except (subprocess.CalledProcessError, FileNotFoundError, IndexError):
    print(f'select-sources: {len(compiled)} sources compiled, {len(left)} first-commit sources left out')
