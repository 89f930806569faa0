#!/usr/bin/env python3
"""Find the largest set of src/main/java files that compile together (kotlinc then javac), by dropping
files with errors until both compilers are clean. Usage: tools/FitSources.py REPO [candidates-file] -> writes
REPO/target/fit/{ok.txt,bad.txt,errors-*.txt}. Needs the AAR classes and R in target/ (see README)."""
import os, re, subprocess, sys, glob, shutil
repo = os.path.abspath(sys.argv[1]); R = os.path.expanduser('~/.m2/repository')
src = os.path.join(repo, 'src/main/java'); stubs = os.path.join(repo, 'stubs')
out = os.path.join(repo, 'target/fit'); os.makedirs(out, exist_ok=True)
cpfile = os.path.join(out, 'cp.txt')
if not os.path.exists(cpfile):
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], cwd=repo, check=True)
cp = [p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar')]
cp = [os.path.join(repo, 'target/classes')] + cp
kc = [f'{R}/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/kotlin-compiler-embeddable-2.4.21.jar',
      f'{R}/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar',
      f'{R}/org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/kotlin-script-runtime-2.4.21.jar',
      f'{R}/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/kotlin-daemon-embeddable-2.4.21.jar',
      f'{R}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
      f'{R}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
      f'{R}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar', f'{R}/org/jetbrains/annotations/26.0.2-1/annotations-26.0.2-1.jar']
plugins = [f'{R}/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.4.21/kotlin-compose-compiler-plugin-embeddable-2.4.21.jar',
           f'{R}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.4.21/kotlin-parcelize-compiler-2.4.21.jar',
           f'{R}/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/2.4.21/kotlin-serialization-compiler-plugin-embeddable-2.4.21.jar']
android = f'{R}/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
if len(sys.argv) > 2:
    files = [l.strip() for l in open(sys.argv[2]) if l.strip()]
else:
    files = [os.path.relpath(p, src) for p in glob.glob(src + '/**/*', recursive=True) if p.endswith(('.java', '.kt'))]
    files = [f for f in files if not re.search(r'\.\d+\.(java|kt)$', f)]
stubfiles = [p for p in glob.glob(stubs + '/**/*', recursive=True) if p.endswith(('.java', '.kt'))]
files = set(files); bad = {}
errline = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(?:\d+:)?\s*(error:|warning:)?\s*(.*)$')
def run_kotlin():
    kout = os.path.join(out, 'kclasses'); shutil.rmtree(kout, ignore_errors=True)
    srcs = [os.path.join(src, f) for f in sorted(files)] + stubfiles
    args = os.path.join(out, 'kargs.txt')
    with open(args, 'w') as fh:
        fh.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-d', kout, '-nowarn',
                            '-Xnullability-annotations=@android.annotation:warn',
                            '-classpath', ':'.join(cp + [android])] + ['-Xplugin=' + p for p in plugins] + ['"%s"' % s for s in srcs]))
    r = subprocess.run(['java', '-Xmx6g', '-cp', ':'.join(kc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args], capture_output=True, text=True, cwd=repo)
    return r.returncode, r.stdout + r.stderr, kout
def run_javac(kout):
    jout = os.path.join(out, 'jclasses'); shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
    srcs = [os.path.join(src, f) for f in sorted(files) if f.endswith('.java')] + [s for s in stubfiles if s.endswith('.java')]
    args = os.path.join(out, 'jargs.txt')
    with open(args, 'w') as fh:
        fh.write('\n'.join(['-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8', '--release', '17', '-d', jout,
                            '-cp', ':'.join([kout] + cp + [android])] + srcs))
    r = subprocess.run(['javac', '-J-Xmx6g', '@' + args], capture_output=True, text=True, cwd=repo)
    return r.returncode, r.stdout + r.stderr
def errors(text, kind):
    found = {}
    for line in text.splitlines():
        m = errline.match(line.strip())
        if m and m.group(3) != 'warning:':
            p = os.path.normpath(os.path.join(repo, m.group(1)))
            if p.startswith(src + '/'):
                found.setdefault(os.path.relpath(p, src), []).append(m.group(2) + ': ' + m.group(4))
            elif p.startswith(stubs):
                found.setdefault('STUB:' + p, []).append(m.group(4))
    return found
rnd = 0
while True:
    rnd += 1
    kpass = 0
    while True:
        rc, text, kout = run_kotlin(); kpass += 1
        open(os.path.join(out, f'errors-k{rnd}' + (f'-{kpass}' if kpass > 1 else '') + '.txt'), 'w').write(text)
        e = errors(text, 'k')
        e = {f: v for f, v in e.items() if f in files or f.startswith('STUB:')}
        print(f'round {rnd} kotlin rc={rc} files={len(files)} errfiles={len(e)}', flush=True)
        if rc == 0: break
        if not e or any(k.startswith('STUB:') for k in e):
            print(text[-3000:]); sys.exit(1)
        for f, v in e.items(): bad[f] = v; files.discard(f)
    rc, text = run_javac(kout)
    open(os.path.join(out, f'errors-j{rnd}.txt'), 'w').write(text)
    e = errors(text, 'j'); e = {f: v for f, v in e.items() if f in files or f.startswith('STUB:')}
    print(f'round {rnd} javac rc={rc} errfiles={len(e)}', flush=True)
    if rc == 0: break
    if not e or any(k.startswith('STUB:') for k in e):
        print(text[-3000:]); sys.exit(1)
    for f, v in e.items(): bad[f] = v; files.discard(f)
open(os.path.join(out, 'ok.txt'), 'w').write('\n'.join(sorted(files)) + '\n')
with open(os.path.join(out, 'bad.txt'), 'w') as fh:
    for f in sorted(bad): fh.write(f + '\t' + ' | '.join(bad[f][:3])[:400] + '\n')
print('ok', len(files), 'bad', len(bad))
