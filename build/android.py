#!/usr/bin/env python3
"""Android step of the Maven build (run from the project root by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path: this unpacks the AARs that copy-dependencies left in target/aars/{main,test},
puts their classes.jar (and libs/*.jar) into target/classes or target/test-classes, rewrites the AAPT2-only
syntax of their resources that aapt v1 rejects, runs aapt to make R (app and library packages) and
target/resources.apk, and writes the test_config.properties that Robolectric reads.
"""
import glob
import os
import re
import subprocess
import zipfile

T = os.path.abspath('target')
APP = 'editor.photo.grid.layout.maker.collage.collagestar'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FIRST = ['material', 'appcompat', 'constraintlayout']


def extract_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.startswith('META-INF/'):
                z.extract(n, into)


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr\s[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)

    def dedupe(m):
        seen = set()

        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def fix_layout(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'"@id/', '"@+id/', text)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def unpack(kind, classes, skip=()):
    libs = []
    for aar in sorted(glob.glob(f'{T}/aars/{kind}/*.aar')):
        if os.path.basename(aar)[:-4] in skip:
            continue
        out = f'{T}/aar/{os.path.basename(aar)[:-4]}'
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [f'{out}/classes.jar'] + glob.glob(f'{out}/libs/*.jar'):
                if os.path.exists(jar):
                    extract_jar(jar, classes)
            for f in glob.glob(f'{out}/res/values*/*.xml'):
                fix_values(f)
            for f in glob.glob(f'{out}/res/layout*/*.xml'):
                fix_layout(f)
        libs.append(out)
    return libs


def package_of(lib):
    return re.search(r'package="([^"]+)"', open(f'{lib}/AndroidManifest.xml', encoding='utf-8').read()).group(1)


def main():
    os.makedirs(f'{T}/classes', exist_ok=True)
    os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
    libs = unpack('main', f'{T}/classes')
    unpack('test', f'{T}/test-classes', {os.path.basename(lib) for lib in libs})
    with_res = [lib for lib in libs if os.path.isdir(f'{lib}/res') and os.listdir(f'{lib}/res')]
    rank = lambda lib: next((i for i, n in enumerate(FIRST) if os.path.basename(lib).startswith(n + '-')), len(FIRST))
    with_res.sort(key=rank)
    packages = sorted({package_of(lib) for lib in with_res} - {APP})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res']
    for lib in with_res:
        cmd += ['-S', f'{lib}/res']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    os.makedirs(f'{T}/generated-sources/r', exist_ok=True)
    cmd += ['--extra-packages', ':'.join(packages), '-J', f'{T}/generated-sources/r', '-F', f'{T}/resources.apk']
    subprocess.run(cmd, check=True)
    with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={T}/resources.apk\n'
                f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_custom_package={APP}\n')


if __name__ == '__main__':
    main()
