#!/usr/bin/env python3
"""The Android steps Maven lacks, run in generate-sources from the project's root:
1. unpack each AAR of target/aars once: its classes into target/classes (SmartRefreshLayout's pre-AndroidX
   references renamed), its res/ rewritten into a form that Debian's aapt (aapt1) reads;
2. copy src/main/java and stubs/, less the files named in out-of-build.txt, to target/src for the compilers;
3. pin the ids of the given com.zenrevia R classes in a public.xml, link the resources with aapt (the assets are
   src/main/assets plus npm's echarts.min.js, installed once into target/npm), then swap the type ids 01 and 04
   (aapt1 forces attr to 01; the given R classes have attr 04 and anim 01);
4. write each library's R class and Robolectric's test_config.properties.
"""
import glob, os, re, shutil, struct, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.valdazo.longhuangf'
EXTRA_PACKAGES = ['com.zenrevia.common', 'com.zenrevia.pickerFile']
ECHARTS = 'echarts@5.6.0'
GIVEN_R = ['src/main/java/com/zenrevia/R.java', 'src/main/java/com/zenrevia/core/R.java']
JETIFY = [('android/support/annotation/', 'androidx/annotation/'),
          ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
          ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          ('android/support/v4/content/', 'androidx/core/content/'),
          ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
          ('android/support/v4/view/', 'androidx/core/view/'),
          ('android/support/v4/widget/', 'androidx/core/widget/'),
          ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]


def swap_id(v):
    """01 <-> 04 in the type byte of an app resource id."""
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 4):
        return v ^ ((1 ^ 4) << 16)
    return v


def jetify(data):
    """Renames android.support classes in a class file's constant pool."""
    if b'android/support/' not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = struct.unpack('>H', data[8:10])[0]
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for a, b in JETIFY:
                s = s.replace(a.encode(), b.encode())
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 1 if tag not in (5, 6) else 2
            continue
        k += 1
    return bytes(out + data[i:])


def unpack_classes(jar, dest, jet, own):
    with zipfile.ZipFile(jar) as z:
        for e in z.infolist():
            if e.is_dir() or not (e.filename.endswith('.class') or e.filename.startswith('META-INF/') and e.filename.endswith('.kotlin_module')):
                continue
            path = os.path.join(dest, e.filename)
            if re.sub(r'(\$.*)?\.class$', '', e.filename) in own:   # the project's own classes of the same name stay ahead
                continue
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(e)
            with open(path, 'wb') as f:
                f.write(jetify(data) if jet else data)


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(set(re.findall(r'android:attr/(\w+):', dump)))))
    return set(open(cache).read().split())


def fix_res(src, dst, macros, fw):
    """Rewrites aapt2-only forms of a library's res/ into what aapt1 reads."""
    os.makedirs(dst, exist_ok=True)
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(s, d)
                continue
            t = open(s, encoding='utf-8').read()
            t = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'name="android:(\w+)"', lambda m: m.group(0) if m.group(1) in fw else 'name="android_%s"' % m.group(1), t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else '', t)
            t = re.sub(r'<item name="android_\w+"[^>]*>[^<]*</item>', '', t)
            if folder.startswith('values'):
                t = re.sub(r'<id name=', '<item type="id" name=', t).replace('</id>', '</item>')
                t = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, t, flags=re.S)
            else:
                t = t.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(t)


def styleable(m):
    seen, out = set(), []
    for line in re.split(r'(?=<attr )', m.group(0)):
        n = re.match(r'<attr (?:format="[^"]*" )?name="([\w:]+)"', line)
        if n:
            if n.group(1) in seen:
                line = re.sub(r'^<attr [^>]*/>', '', line)
            seen.add(n.group(1))
            if n.group(1).startswith('android:'):
                tag, rest = line.split('>', 1)
                line = re.sub(r'\s+format="[^"]*"', '', tag) + '>' + rest
            elif n.group(1).startswith('android_') and 'format=' not in line.split('>')[0]:
                line = line.replace('"%s"' % n.group(1), '"%s" format="float"' % n.group(1), 1)
        out.append(line)
    return ''.join(out)


def given_ids():
    """(type, name) -> id of the given R classes, the static blocks included."""
    ids = {}
    for path in GIVEN_R:
        t = open(path).read()
        for cls in re.finditer(r'class (\w+) \{(.*?)\n        private \1\(\)', t, re.S):
            if cls.group(1) == 'styleable':
                continue
            for n, v in re.findall(r'(\w+) = (-?\d+);', cls.group(2)):
                ids[(cls.group(1), n)] = int(v)
    return ids


def defined_names(dirs):
    """(type, name as in R) -> name as in res/, of every resource in dirs."""
    names = {}
    for d in dirs:
        for path in glob.glob(os.path.join(d, '*', '*')):
            folder = os.path.basename(os.path.dirname(path)).split('-')[0]
            base = os.path.basename(path).split('.')[0]
            text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
            if folder != 'values':
                names.update((('id', i), i) for i in re.findall(r'"@\+id/(\w+)"', text))
                names[(folder, base)] = base
                continue
            for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*?)/?>', text):
                n = re.search(r'\bname="([^"]+)"', attrs)
                if not n:
                    continue
                kind = re.search(r'\btype="(\w+)"', attrs)
                kind = kind.group(1) if tag == 'item' and kind else tag
                names[(kind, n.group(1).replace('.', '_'))] = n.group(1)
    return names


def public_xml(dirs, out):
    have = defined_names(dirs)
    rows = []  # ids that only layouts name are declared too, as aapt checks public.xml before it reads layouts
    for (kind, name), v in sorted(given_ids().items()):
        if (kind, name) in have:
            rows.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, have[(kind, name)], swap_id(v & 0xffffffff)))
            if kind == 'id':
                rows.append('  <item type="id" name="%s"/>' % name)
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(rows))


def swap_value(b, at):
    if b[at + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, at + 4, swap_id(struct.unpack_from('<I', b, at + 4)[0]))


def swap_u32(b, at):
    struct.pack_into('<I', b, at, swap_id(struct.unpack_from('<I', b, at)[0]))


def swap_arsc(b):
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        kind, hsize, size = struct.unpack_from('<HHI', b, pos)
        if kind == 0x0200:
            swap_package(b, pos, hsize, size)
        pos += size


def swap_package(b, start, hsize, size):
    type_strings = start + struct.unpack_from('<I', b, start + 268)[0]
    h = struct.unpack_from('<H', b, type_strings + 2)[0]
    flags = struct.unpack_from('<I', b, type_strings + 16)[0]
    struct.pack_into('<I', b, type_strings + 16, flags & ~1)
    o1, o4 = type_strings + h, type_strings + h + 12
    a, c = b[o1:o1 + 4], b[o4:o4 + 4]
    b[o1:o1 + 4], b[o4:o4 + 4] = c, a
    pos = start + hsize
    while pos < start + size:
        kind, ch, csize = struct.unpack_from('<HHI', b, pos)
        if kind in (0x0201, 0x0202) and b[pos + 8] in (1, 4):
            b[pos + 8] ^= 1 ^ 4
        if kind == 0x0201:
            count, entries = struct.unpack_from('<II', b, pos + 12)
            for k in range(count):
                off = struct.unpack_from('<I', b, pos + ch + 4 * k)[0]
                if off == 0xffffffff:
                    continue
                e = pos + entries + off
                esize, eflags = struct.unpack_from('<HH', b, e)
                if eflags & 1:
                    swap_u32(b, e + 8)
                    n = struct.unpack_from('<I', b, e + 12)[0]
                    for j in range(n):
                        swap_u32(b, e + esize + 12 * j)
                        swap_value(b, e + esize + 12 * j + 4)
                else:
                    swap_value(b, e + esize)
        pos += csize


def swap_xml(b):
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        kind, hsize, size = struct.unpack_from('<HHI', b, pos)
        if kind == 0x0180:
            for at in range(pos + hsize, pos + size, 4):
                swap_u32(b, at)
        elif kind == 0x0102:
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for j in range(acount):
                swap_value(b, ext + astart + asize * j + 12)
        elif kind == 0x0104:
            swap_value(b, pos + hsize + 4)
        pos += size


def swap_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for e in zin.infolist():
            data = bytearray(zin.read(e))
            if e.filename == 'resources.arsc':
                swap_arsc(data)
            elif e.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                swap_xml(data)
            zout.writestr(e, bytes(data))
    os.replace(tmp, apk)


def swap_text(path):
    t = open(path).read()
    t = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), t)
    open(path, 'w').write(t)


def lib_r(aar_dirs, gen, symbols):
    own = {APP_PACKAGE, 'com.zenrevia', 'com.zenrevia.core'} | set(EXTRA_PACKAGES)
    packages = {}
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        pkg = re.search(r'package="([\w.]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        if pkg in own:
            continue
        classes = packages.setdefault(pkg, {})
        for line in open(rtxt):
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, cls, name = parts[:3]
            value = symbols.get((cls, name), '{ }' if kind == 'int[]' else '0')
            classes.setdefault(cls, {})[name] = '    public static %s %s = %s;' % (kind, name, value)
    for pkg, classes in packages.items():
        out = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for cls, rows in classes.items():
                f.write('  public static final class %s {\n%s\n  }\n' % (cls, '\n'.join(rows.values())))
            f.write('}\n')


def sources():
    out_list = {l.strip() for l in open('out-of-build.txt') if l.strip() and not l.startswith('#')}
    dst = os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    for root in ('src/main/java', 'stubs'):
        for path in glob.glob(root + '/**/*', recursive=True):
            if os.path.isdir(path) or path in out_list:
                continue
            target = os.path.join(dst if path.endswith(('.kt', '.java')) else os.path.join(T, 'classes'), os.path.relpath(path, root))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copyfile(path, target)


def assets():
    js = os.path.join(T, 'npm', 'node_modules', 'echarts', 'dist', 'echarts.min.js')
    if not os.path.exists(js):
        subprocess.run(['npm', 'install', '--no-save', '--prefix', os.path.join(T, 'npm'), ECHARTS], check=True)
    dst = os.path.join(T, 'assets')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree('src/main/assets', dst)
    shutil.copy(js, dst)
    return dst


def version_key(path):
    return [int(x) if x.isdigit() else 0 for x in re.findall(r'\d+|[a-z]+', os.path.basename(path))]


def main():
    classes, gen = os.path.join(T, 'classes'), os.path.join(T, 'generated-sources', 'r')
    os.makedirs(classes, exist_ok=True)
    sources()
    aar_dirs, fw = [], framework_attrs()
    own = {os.path.splitext(os.path.relpath(p, 'src/main/java'))[0] for p in glob.glob('src/main/java/**/*.*', recursive=True)}
    newest = {}
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar')), key=version_key):
        newest[re.sub(r'-v?\d[\w.-]*\.aar$', '', os.path.basename(aar))] = aar
    for aar in sorted(newest.values()):
        d = os.path.join(T, 'aar-x', os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            open(os.path.join(d, '.done'), 'w').close()
        if not os.path.exists(os.path.join(d, '.classes')):
            for jar in glob.glob(os.path.join(d, 'classes.jar')) + glob.glob(os.path.join(d, 'libs', '*.jar')):
                unpack_classes(jar, classes, 'refresh-layout-kernel' in d, own)
            open(os.path.join(d, '.classes'), 'w').close()
        aar_dirs.append(d)
    macros = {}
    for d in aar_dirs:
        for path in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    res_dirs = ['src/main/res']
    for d in aar_dirs:
        fixed = os.path.join(d, 'res-fixed')
        if os.path.isdir(os.path.join(d, 'res')) and os.path.exists(os.path.join(d, 'R.txt')):
            if not os.path.isdir(fixed):
                fix_res(os.path.join(d, 'res'), fixed + '.tmp', macros, fw)
                os.rename(fixed + '.tmp', fixed)
            res_dirs.append(fixed)
    public = os.path.join(T, 'res-public')
    public_xml(res_dirs, public)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', T,
           '--extra-packages', ':'.join(EXTRA_PACKAGES), '-S', public]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets()]
    subprocess.run(cmd, check=True)
    swap_apk(apk)
    for path in glob.glob(gen + '/**/R.java', recursive=True) + [os.path.join(T, 'R.txt')]:
        swap_text(path)
    symbols = {}
    for line in open(os.path.join(T, 'R.txt')):
        kind, cls, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(cls, name)] = value
    lib_r(aar_dirs, gen, symbols)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(apk), APP_PACKAGE))


if __name__ == '__main__':
    main()
