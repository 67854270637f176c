#!/usr/bin/env python3
"""Dev-time helper: compiles, adds every src/main/java file that fails to build/excludes.txt, repeats until the
build compiles. `python3 build/excludes.py` (offline Maven once the dependencies are downloaded)."""
import re, subprocess, sys
EXCL = 'build/excludes.txt'
KT = re.compile(r'^\[ERROR\] file://\S*/target/src-main/(\S+?\.(?:kt|java)):\d+:\d+ ')
JAVA = re.compile(r'^\[ERROR\] \S*/target/src-main/(\S+?\.java):\[\d+,\d+\] ')
for round in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    bad = set()
    for line in r.stdout.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m: bad.add(m.group(1))
    if r.returncode == 0:
        print('compiles'); break
    if not bad:
        print(r.stdout[-4000:]); sys.exit(1)
    lines = open(EXCL).read().splitlines()
    lines = sorted(set(lines) | bad)
    open(EXCL, 'w').write('\n'.join(l for l in lines if l) + '\n')
    print('round', round, 'excluded', len(bad), 'total', len(lines), flush=True)
