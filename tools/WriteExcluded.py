#!/usr/bin/env python3
"""Write excluded-sources.txt: every src/main/java file not in ok.txt, each with a reason (its first error, or the
hand-written reason the list already gives it)."""
import os, re, sys, glob
repo = sys.argv[1]; ok = set(l.strip() for l in open(sys.argv[2]) if l.strip())
bad = {}
for f in sys.argv[3:]:
    for l in open(f):
        p, _, why = l.rstrip('\n').partition('\t'); bad[p] = why
src = os.path.join(repo, 'src/main/java'); kept = {}
for l in open(os.path.join(repo, 'excluded-sources.txt')):
    p, _, why = l.rstrip('\n').partition('  # ')
    if why and not why.startswith(('does not compile yet', 'not yet compiled')): kept[p] = why
allf = sorted(os.path.relpath(p, src) for p in glob.glob(src + '/**/*', recursive=True) if p.endswith(('.java', '.kt')))
out = ['# Files of src/main/java left out of the build: one Ant pattern a line, relative to src/main/java,',
       '# with the reason after "#". The pom compiles src/main/java less these (and stubs/).']
def reason(p):
    if p in kept: return kept[p]
    if re.search(r'\.\d+\.(java|kt)$', p): return 'piece of a class standing more than once; not yet merged'
    w = bad.get(p, '')
    if not w: return 'not yet compiled'
    w = re.sub(r'^\d+: ', '', w.split(' | ')[0]).replace('#', '')
    return 'does not compile yet: ' + w[:140]
for p in allf:
    if p not in ok:
        out.append(p.replace(' ', '?') + '  # ' + reason(p))
open(os.path.join(repo, 'excluded-sources.txt'), 'w').write('\n'.join(out) + '\n')
print(len(allf), 'files,', len(ok), 'in build,', len(out) - 2, 'excluded')
