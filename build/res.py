#!/usr/bin/env python3
"""Resource step of the build (generate-sources), run from pom.xml.

1. Copies src/main/java into target/src-included, less the files named in build/excluded.txt.
2. Copies each AAR's res/ (listed by build/aar.groovy) into target/aar-res, filtered so that
   Debian's aapt (v1, API 29 framework) takes it.
3. Runs aapt over src/main/res (first) and the libraries' res (overlays) with src/main/assets
   merged over the libraries' assets:
   target/resources.ap_, target/R.txt and the manifest package's R.
4. Writes an R class for every project package that uses one (the app's own resources) and for
   every library package (the symbols of its R.txt), all with the merged ids.
5. Writes Robolectric's test_config.properties.
With --after-kapt (process-sources): drops kapt's own copy of each checked-in generated class in
OVERRIDES, which copy_sources put into target/kapt-overrides (a source root of its own).
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(T, 'generated-sources/r')
# Checked-in generated classes that are built in place of kapt's copy.
OVERRIDES = ['com/sy/module_layer_note/db/NoteDao_Impl.java']


def excluded():
    out = set()
    for line in open(os.path.join(ROOT, 'build/excluded.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            out.add(line.split()[0])
    return out


def copy_sources():
    dest = os.path.join(T, 'src-included')
    shutil.rmtree(dest, ignore_errors=True)
    shutil.rmtree(os.path.join(T, 'kapt-overrides'), ignore_errors=True)
    os.makedirs(os.path.join(T, 'kapt-overrides'))
    skip = excluded()
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if rel in skip or any(rel.startswith(s.rstrip('/') + '/') for s in skip if s.endswith('/')):
                continue
            out = os.path.join(T, 'kapt-overrides', rel) if rel in OVERRIDES else os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(d, f), out)


def public_attrs():
    cache = os.path.join(T, 'framework-public-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000', out))
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(names)))
    return set(open(cache).read().split())


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def filter_res(src, dest, public):
    def unknown(name):
        return name not in public

    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        top = rel.split(os.sep)[0]
        m = re.search(r'-v(\d+)(-|$)', top)
        if m and int(m.group(1)) >= 30:
            continue
        for f in files:
            s, o = os.path.join(d, f), os.path.join(dest, rel, f)
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy2(s, o)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', x, flags=re.S)
            for _ in range(3):
                x = re.sub(r'@macro/(\w+)', lambda m: MACROS.get(m.group(1), m.group(0)), x)
            x = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', x)
            x = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', x)
            x = x.replace('"@id/', '"@+id/')
            x = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', x)
            x = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', x)
            x = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                       lambda m: '' if unknown(m.group(1)) else m.group(0), x, flags=re.S)
            x = re.sub(r'<attr\s+name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                       lambda m: '' if unknown(m.group(1)) else m.group(0), x, flags=re.S)
            x = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), x)
            with open(o, 'w', encoding='utf-8') as fo:
                fo.write(x)


def parse_rtxt(path):
    """(type, name) -> the R.txt line's value part."""
    out = {}
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def restore_framework_attrs(merged, rtxt):
    """Puts back the styleable entries of framework attrs that the API 29 filter dropped (android:lStar)
    but that a library's code reads: their ids into the merged array, sorted, and the indices renumbered."""
    lines = [l.split(None, 3) for l in open(rtxt, encoding='utf-8')]
    for k, p in enumerate(lines):
        if len(p) < 4 or p[0] != 'int[]' or ('styleable', p[2]) not in merged:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', p[3])]
        entries = [q[2] for q in lines[k + 1:k + 1 + len(ids)]]
        lost = {e: ids[int(q[3])] for e, q in zip(entries, lines[k + 1:])
                if ('styleable', e) not in merged and ids[int(q[3])] >> 24 == 1}
        if not lost:
            continue
        old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', merged[('styleable', p[2])][1])]
        pairs = sorted([(old[int(merged[('styleable', e)][1])], e) for e in entries if ('styleable', e) in merged]
                       + [(v, e) for e, v in lost.items()])
        merged[('styleable', p[2])] = ('int[]', '{ %s }' % ', '.join('0x%08x' % v for v, _ in pairs))
        for i, (_, e) in enumerate(pairs):
            merged[('styleable', e)] = ('int', str(i))


def own_symbols():
    """The (type, name) pairs that src/main/res itself defines."""
    own = set()
    values = {'string', 'color', 'dimen', 'style', 'bool', 'integer', 'attr', 'plurals', 'id', 'fraction'}
    for d, _, files in os.walk(RES):
        typ = os.path.basename(d).split('-')[0]
        for f in files:
            x = open(os.path.join(d, f), encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            for n in re.findall(r'@\+id/(\w+)', x):
                own.add(('id', n))
            if typ != 'values':
                own.add((typ, f.split('.')[0]))
                continue
            for tag, n in re.findall(r'<([\w-]+)\s+name="([^"]+)"', x):
                if tag == 'item':
                    continue
                if tag == 'declare-styleable':
                    own.add(('styleable', n))
                    body = re.search(r'<declare-styleable\s+name="%s"[^>]*>(.*?)</declare-styleable>' % re.escape(n), x, re.S)
                    for a in re.findall(r'<attr\s+name="([\w:]+)"', body.group(1) if body else ''):
                        own.add(('styleable', n + '_' + a.replace(':', '_')))
                        if ':' not in a:
                            own.add(('attr', a))
                    continue
                tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag in values or tag == 'array':
                    own.add((tag, n.replace('.', '_')))
            for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', x):
                own.add((t, n))
    return own


def framework_attrs():
    """android:attr ids of the SDK that Robolectric runs (newer than aapt's API 29 framework)."""
    cache = os.path.join(T, 'framework-attr-ids.txt')
    if not os.path.exists(cache):
        jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[0]
        out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
        with open(cache, 'w') as f:
            f.write('\n'.join('%s %s' % m for m in re.findall(r'int (\w+) = (-?\d+);', out)))
    return {n: int(v) for n, v in (l.split() for l in open(cache) if l.strip())}


def library_symbols(rtxt, merged, fw):
    """A library's R symbols with the merged ids. Its styleables are rebuilt from its own attr list, so
    that framework attrs newer than aapt's framework (android:lStar) keep their place; symbols that the
    filtered resources lack get 0."""
    lib = parse_rtxt(rtxt)
    arrays = sorted((n for (t, n), (k, _) in lib.items() if t == 'styleable' and k == 'int[]'), key=len, reverse=True)
    members = {}
    for (t, n), (k, v) in lib.items():
        if t == 'styleable' and k == 'int':
            x = next((a for a in arrays if n.startswith(a + '_')), None)
            if x:
                members.setdefault(x, []).append(n[len(x) + 1:])
    out = {}
    for (t, n), val in lib.items():
        if t != 'styleable':
            out[(t, n)] = merged.get((t, n), ('int', '0'))
    for x in arrays:
        ids = []
        for a in members.get(x, []):
            if a.startswith('android_'):
                i = fw.get(a[8:])
            else:
                i = int(merged[('attr', a)][1], 16) if ('attr', a) in merged else None
            if i is not None:
                ids.append((i & 0xffffffff, a))
        ids.sort()
        out[('styleable', x)] = ('int[]', '{ %s }' % ', '.join('0x%08x' % i for i, _ in ids))
        for pos, (_, a) in enumerate(ids):
            out[('styleable', x + '_' + a)] = ('int', str(pos))
    return out


def write_r(pkg, symbols, merged):
    by_type = {}
    for (t, n) in sorted(symbols):
        if (t, n) in merged:
            by_type.setdefault(t, []).append((n, merged[(t, n)]))
    lines = ['/* Generated by build/res.py from target/R.txt. */', 'package %s;' % pkg, '',
             'public final class R {']
    for t in sorted(by_type):
        lines.append('  public static final class %s {' % t)
        for n, (kind, val) in by_type[t]:
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (n, val))
            else:
                lines.append('    public static final int %s = %s;' % (n, val))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(GEN, pkg.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def project_packages():
    pk = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            x = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            if f == "R.java" and len(files) > 1:
                m = re.search(r'^package\s+([\w.]+)', x, re.M)
                if m:
                    pk.add(m.group(1))
            pk.update(re.findall(r'^import\s+([\w.]+)\.R\b;?\s*$', x, re.M))
    return pk


def main():
    os.makedirs(T, exist_ok=True)
    copy_sources()
    public = public_attrs()
    libs = []
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    aars = os.path.join(T, 'aar/aars.txt')
    dirs = open(aars).read().split() if os.path.exists(aars) else []
    for d in dirs:
        for f in glob.glob(os.path.join(d, 'res/values*/*.xml')):
            MACROS.update(re.findall(r'<macro\s+name="(\w+)">\s*([^<\s]+)\s*</macro>', open(f, encoding='utf-8').read()))
    for d in dirs:
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(T, 'aar-res', os.path.basename(d))
            filter_res(res, dest, public)
            libs.append(dest)
        if pkg and os.path.exists(os.path.join(d, 'R.txt')):
            libs_r.setdefault(pkg, []).append(os.path.join(d, 'R.txt'))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '21',
           '--target-sdk-version', '34', '-M', MANIFEST, '-I', FRAMEWORK,
           '-F', os.path.join(T, 'resources.ap_'), '-J', GEN, '--output-text-symbols', T, '-S', RES]
    for lib in libs:
        cmd += ['-S', lib]
    # The libraries' assets merged with the app's own, as Android's build does (the app's file wins).
    assets = os.path.join(T, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(d, 'assets') for d in dirs] + [os.path.join(ROOT, 'src/main/assets')]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    app = manifest_package(MANIFEST)
    merged = parse_rtxt(os.path.join(T, 'R.txt'))
    own = own_symbols()
    for d in dirs:
        if os.path.exists(os.path.join(d, 'R.txt')):
            restore_framework_attrs(merged, os.path.join(d, 'R.txt'))
    for pkg in project_packages() - {app}:
        write_r(pkg, own, merged)
    fw = framework_attrs()
    for pkg, rtxts in libs_r.items():
        if pkg != app:
            syms = {}
            for r in rtxts:
                syms.update(library_symbols(r, merged, fw))
            write_r(pkg, syms.keys(), syms)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, os.path.join(T, 'resources.ap_'), app))


libs_r = {}
MACROS = {}
if __name__ == '__main__':
    if sys.argv[1:] == ['--after-kapt']:
        for rel in OVERRIDES:
            kapt_copy = os.path.join(T, 'generated-sources/kapt/compile', rel)
            if os.path.exists(kapt_copy):
                os.remove(kapt_copy)
    else:
        main()
