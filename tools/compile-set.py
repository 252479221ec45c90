#!/usr/bin/env python3
"""Finds which source files compile and writes that into pom.xml (javac excludes, Kotlin file list)
and README.md (the list of files not yet in the build, with the first error of each).

Usage: python3 tools/compile-set.py   (from the checkout; runs `mvn generate-sources` first)
Repeats javac (and kotlinc for the .kt files) over the whole tree, each round dropping the files
that have errors, until what is left compiles.
"""
import glob, json, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = ROOT + '/src/main/java'
WORK = ROOT + '/target/compile-set'
M2 = os.path.expanduser('~/.m2/repository')


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpath():
    run(['mvn', '-B', '-q', 'generate-sources'], cwd=ROOT, check=True)
    out = WORK + '/cp.txt'
    run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
         '-Dmdep.outputFile=' + out], cwd=ROOT, check=True)
    cp = [p for p in open(out).read().strip().split(':') if p.endswith('.jar')]
    cp.append(M2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')
    main_aars = {os.path.basename(a)[:-4] for a in glob.glob(ROOT + '/target/aar/main/*.aar')}
    for d in sorted(glob.glob(ROOT + '/target/aar/x/*/')):
        if os.path.basename(d.rstrip('/')) in main_aars:
            cp += [j for j in [d + 'classes.jar'] + glob.glob(d + 'libs/*.jar') if os.path.exists(j)]
    return cp


def kotlinc_cp():
    k = M2 + '/org/jetbrains/kotlin/'
    jars = [k + 'kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar',
            k + 'kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar',
            k + 'kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar',
            k + 'kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar']
    jars += glob.glob(k + 'kotlin-reflect/*/kotlin-reflect-*.jar')[:1]
    jars += [M2 + '/org/jetbrains/annotations/13.0/annotations-13.0.jar']
    jars += glob.glob(M2 + '/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar')[:1]
    jars += glob.glob(M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar')[:1]
    return ':'.join(jars)


def errors(stderr, pattern):
    errs, cur = {}, None
    for line in stderr.splitlines():
        m = re.match(pattern, line)
        if m:
            cur = os.path.realpath(os.path.join(ROOT, m.group(1)))
            errs.setdefault(cur, []).append(m.group(2))
        elif cur and line.strip().startswith('symbol:'):
            errs[cur][-1] += ' ' + line.strip()[7:].strip()
    return errs


def main():
    os.makedirs(WORK, exist_ok=True)
    cp = classpath()
    rsrc = glob.glob(ROOT + '/target/generated-sources/r/**/*.java', recursive=True)
    # stubs/local/server is test code (the test class path has mockwebserver)
    java = sorted(glob.glob(JAVA + '/**/*.java', recursive=True) + [f for f in glob.glob(ROOT + '/stubs/**/*.java', recursive=True)
                                                                    if '/stubs/local/server/' not in f])
    kts = sorted(glob.glob(JAVA + '/**/*.kt', recursive=True) + glob.glob(ROOT + '/stubs/**/*.kt', recursive=True))
    out_j, out_k, roots = WORK + '/java', WORK + '/kotlin', WORK + '/roots'
    bad, reasons = set(), {}
    while True:
        jset = [f for f in java if f not in bad]
        kset = [f for f in kts if f not in bad]
        found = {}
        if kset:
            # Kotlin sees only the Java files still in the set
            shutil.rmtree(roots, ignore_errors=True)
            for f in jset:
                rel = os.path.relpath(f, ROOT)
                os.makedirs(os.path.dirname(roots + '/' + rel), exist_ok=True)
                os.symlink(f, roots + '/' + rel)
            shutil.rmtree(out_k, ignore_errors=True)
            r = run(['java', '-Xmx2g', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                     '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', out_k,
                     '-Xnullability-annotations=@android.annotation:ignore',
                     '-cp', ':'.join(cp), '-Xjava-source-roots=' + ','.join(
                         [roots + '/src/main/java', roots + '/stubs', ROOT + '/target/generated-sources/r'])] + kset)
            found.update(errors(r.stderr, r'^(\S+\.kt):\d+:\d+: error: (.*)'))
            if r.returncode and not found:
                sys.exit('kotlinc failed:\n' + r.stderr[-3000:])
            # an error reported in a symlinked .java file counts for that file
        if not found:
            shutil.rmtree(out_j, ignore_errors=True)
            os.makedirs(out_j)
            open(WORK + '/files.txt', 'w').write('\n'.join(jset + rsrc))
            r = run(['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                     '--release', '17', '-d', out_j, '-cp', ':'.join(cp + ([out_k] if kset else [])),
                     '@' + WORK + '/files.txt'])
            found.update(errors(r.stderr, r'^(/\S+\.java):\d+: error: (.*)'))
        new = {f for f in found if f in set(java) | set(kts)}
        print('java %d, kotlin %d, files with errors %d' % (len(jset), len(kset), len(new)), flush=True)
        if not found:
            break
        if not new:
            sys.exit('errors outside the sources:\n' + r.stderr[-3000:])
        for f in new:
            reasons.setdefault(f, found[f][0])
        bad |= new
    write(java, kts, bad, reasons)


def write(java, kts, bad, reasons):
    rel = lambda f: os.path.relpath(f, JAVA)
    all_java = {rel(f) for f in java if f.startswith(JAVA)}
    exc = {rel(f) for f in bad if f.endswith('.java') and f.startswith(JAVA)}
    # a folder whose .java files are all out becomes one pattern
    full = set()
    for d in sorted({'/'.join(e.split('/')[:i]) for e in exc for i in range(1, e.count('/') + 1)}, key=len):
        if any(d.startswith(x + '/') for x in full):
            continue
        under = [f for f in all_java if f.startswith(d + '/')]
        if under and all(f in exc for f in under):
            full.add(d)
    pats = sorted([d + '/**' for d in full] + [e for e in exc if not any(e.startswith(x + '/') for x in full)])
    pom = open(ROOT + '/pom.xml').read()
    block = '\n'.join('            <exclude>%s</exclude>' % p for p in pats)
    pom = re.sub(r'(<!-- BEGIN excluded -->\n).*?(\s*<!-- END excluded -->)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
    kin = [os.path.relpath(f, ROOT) for f in kts if f not in bad]
    kblock = '\n'.join('                <sourceDir>${project.basedir}/%s</sourceDir>' % k for k in kin) \
        or '                <sourceDir>${project.basedir}/src/main/kotlin</sourceDir>'
    pom = re.sub(r'(<!-- BEGIN kotlin sources -->\n).*?(\s*<!-- END kotlin sources -->)', lambda m: m.group(1) + kblock + m.group(2), pom, flags=re.S)
    open(ROOT + '/pom.xml', 'w').write(pom)
    first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(
        ['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True, cwd=ROOT).stdout.split()[-1]],
        capture_output=True, text=True, cwd=ROOT).stdout.split())
    out = sorted(f for f in bad if os.path.relpath(f, ROOT) in first)
    def short(v):
        v = re.sub(r'\s+', ' ', v).replace('cannot find symbol ', 'missing ')
        return re.sub(r'^package (\S+) does not exist', r'missing package \1', v)[:110]
    lines = ['- `%s`: %s' % (rel(f), short(reasons[f])) for f in out]
    readme = open(ROOT + '/README.md').read()
    readme = re.sub(r'(<!-- BEGIN excluded -->\n).*?(\n<!-- END excluded -->)', lambda m: m.group(1) + ('\n'.join(lines) or '-') + m.group(2), readme, flags=re.S)
    readme = re.sub(r"\d+ of the first commit's (\d+) source files are in the build",
                    lambda m: "%d of the first commit's %s source files are in the build" % (int(m.group(1)) - len(out), m.group(1)), readme)
    open(ROOT + '/README.md', 'w').write(readme)
    json.dump({rel(f): reasons[f] for f in sorted(bad)}, open(WORK + '/reasons.json', 'w'), indent=0)
    print('%d of %d first-commit files out of the build; %d exclude patterns' % (len(out), len([f for f in first if f.startswith('src/main/java/')]), len(pats)))


if __name__ == '__main__':
    main()
