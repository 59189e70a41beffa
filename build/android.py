#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar (SmartRefreshLayout's first through Jetifier),
   and its classes into target/classes, where javac and surefire see them.
2. Unpacks the PullToRefresh apklib: its src/ is a source root (pom.xml), its res/ goes to aapt.
3. Rewrites the few AAR resources that aapt v1 rejects: in values, <id> tags, a format on android: attrs and an
   android: attr named twice in one styleable; elsewhere, @id/ references (made @+id/).
4. Runs aapt once: every R class (fields final) and target/resources.ap_, then the test_config.properties
   that Robolectric reads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aar-unpacked')
tools = os.path.join(target, 'tools')
framework = '/usr/share/android-framework-res/framework-res.apk'
own_packages = ['com.selrevan.carsj', 'com.elvenor.jo_library', 'com.handmark.pulltorefresh.library',
                'com.king.zxing', 'com.shuyu.gsyvideoplayer']


def jetify(aar):
    out = os.path.join(target, 'jetified', os.path.basename(aar))
    if not os.path.exists(out):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        cp = os.pathsep.join(glob.glob(os.path.join(tools, '*.jar')))
        subprocess.run(['java', '-cp', cp, os.path.join(base, 'build', 'Jetify.java'), aar, out], check=True)
    return out


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if os.path.exists(os.path.join(out, '.done')):
        return out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(jetify(aar) if 'refresh-layout-kernel' in name else aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        rewrite(res)
    open(os.path.join(out, '.done'), 'w').close()
    return out


def rewrite(res):
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(f, encoding='utf-8') as h:
            text = h.read()
        new = text
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            new = re.sub(r'<id name=', '<item type="id" name=', new)
            new = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]*")', r'\1 \2', new)
            new = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r'\1', new)
            new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(f, 'w', encoding='utf-8') as h:
                h.write(new)


def dedupe(match):
    seen = set()
    lines = []
    for line in match.group(0).split('\n'):
        m = re.search(r'<attr name="(android:[^"]*)"\s*/>', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        lines.append(line)
    return '\n'.join(lines)


def manifest_package(folder):
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as h:
        return re.search(r'package="([^"]+)"', h.read()).group(1)


def main():
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        out = unpack(aar)
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        packages.append(manifest_package(out))
    apklib = os.path.join(target, 'apklib', 'pulltorefresh')
    if not os.path.isdir(apklib):
        with zipfile.ZipFile(glob.glob(os.path.join(tools, 'library-*.apklib'))[0]) as z:
            z.extractall(apklib)
        rewrite(os.path.join(apklib, 'res'))
    res_dirs.append(os.path.join(apklib, 'res'))
    gen = os.path.join(target, 'generated-sources', 'r')
    fresh = gen + '.new'
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', fresh, '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages + own_packages) - {'com.elvenor'})),
            '-I', framework, '-F', apk]
    subprocess.run(cmd, check=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.rename(fresh, gen)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as h:
        h.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n' % (apk, manifest))
        if os.path.isdir(assets):
            h.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    sys.exit(main())
