#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

  android.py aars AAR_DIR CLASSES_DIR RES_DIR
      Merges each AAR's classes.jar and libs/*.jar into CLASSES_DIR (class names of the old support library that
      some AARs still use, e.g. SmartRefreshLayout's, rewritten to their androidx names as Jetifier does), unpacks its res/ into RES_DIR/<name>/res
      with the fix-ups Debian's aapt (v1, API 29 framework) needs, and lists the packages in RES_DIR/packages.txt.
  android.py jetify CLASSES_DIR
      Rewrites the support-library names in the class files under CLASSES_DIR (also the dotted ones that an annotation
      processor looks up, e.g. arouter-compiler's Fragment) to their androidx names, as Jetifier does.
  android.py aapt MANIFEST RES AAR_RES_DIR FRAMEWORK_APK OUT_JAVA OUT_APK
      Runs aapt over the app's res and the libraries' res: R classes for the app and each library, and the
      resource APK that Robolectric loads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

NEW_QUALIFIER = re.compile(r"-v(3\d|[4-9]\d)\b")
NEW_ATTRS = ("lStar",)


# support-library class (or package, when ending in /) -> androidx name, for the names the AARs here use
SUPPORT_TO_ANDROIDX = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
}
SUPPORT_NAME = re.compile(rb"android/support/[\w/$]+")
DOTTED_SUPPORT_NAME = re.compile(rb"android\.support\.[\w.$]+")


def jetify_name(m):
    name = m.group(0).decode()
    for old, new in SUPPORT_TO_ANDROIDX.items():
        if name.startswith(old) and (old.endswith("/") or name[len(old):len(old) + 1] in ("", "$")):
            return (new + name[len(old):]).encode()
    return m.group(0)


def jetify(data):
    """Rewrites the Utf8 entries of a class file's constant pool with SUPPORT_TO_ANDROIDX."""
    if b"android/support/" not in data and b"android.support." not in data:
        return data
    out, pos = bytearray(data[:10]), 10
    count, i = int.from_bytes(data[8:10], "big"), 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = SUPPORT_NAME.sub(jetify_name, data[pos + 3:pos + 3 + length])
            text = DOTTED_SUPPORT_NAME.sub(
                lambda m: jetify_name(SUPPORT_NAME.match(m.group(0).replace(b".", b"/"))).replace(b"/", b"."), text)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def inline_macros(text, macros):
    # <macro name="m">value</macro> (aapt2 only): inline @macro/m and drop the declaration
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", text)
    for _ in range(3):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return re.sub(r"@dimen/[\w.]+", lambda m: macros.get(m.group(0), m.group(0)), text)


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    for attr in NEW_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)

    def styleable(m):
        seen = set()
        out = []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith("/>"):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'\s*\bformat="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def fix_xml(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    for attr in NEW_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, "", text)
    return text


def old_verifier(data):
    """Class files of version 51 without stack map frames (WeChat's SDK) fail the JVM's verifier; as version 50 they
    are checked by type inference instead, as Java 6 classes are."""
    if data[6:8] == b"\x00\x33" and b"StackMapTable" not in data:
        return data[:6] + b"\x00\x32" + data[8:]
    return data


def aars(aar_dir, classes_dir, res_dir):
    os.makedirs(classes_dir, exist_ok=True)
    shutil.rmtree(res_dir, ignore_errors=True)
    os.makedirs(res_dir)
    packages, dirs = [], []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar_path = os.path.join(res_dir, base + "-" + os.path.basename(entry))
                    with open(jar_path, "wb") as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(jar_path) as jar:
                        for item in jar.infolist():
                            if item.is_dir() or item.filename.upper().startswith("META-INF/MANIFEST"):
                                continue
                            if item.filename.endswith(".class"):
                                path = os.path.join(classes_dir, item.filename)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, "wb") as f:
                                    f.write(old_verifier(jetify(jar.read(item))))
                            else:
                                jar.extract(item, classes_dir)
                    os.remove(jar_path)
            manifest = aar.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res_entries = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not res_entries:
                continue
            target = os.path.join(res_dir, base)
            macros = {}
            for entry in res_entries:
                if entry.endswith(".xml") and entry.split("/")[1].startswith("values"):
                    values = aar.read(entry).decode("utf-8")
                    macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', values))
                    # a percentage <dimen> becomes a fraction item: point its references at it
                    for fraction in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', values):
                        macros["@dimen/" + fraction] = "@fraction/" + fraction
            for entry in res_entries:
                folder = entry.split("/")[1]
                if NEW_QUALIFIER.search(folder):
                    continue
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    text = fix_values(text) if folder.startswith("values") else fix_xml(text)
                    text = inline_macros(text, macros)
                    data = text.encode("utf-8")
                path = os.path.join(target, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            if package not in packages:
                packages.append(package)
            dirs.append(os.path.join(target, "res"))
    with open(os.path.join(res_dir, "packages.txt"), "w") as f:
        f.write(":".join(packages))
    with open(os.path.join(res_dir, "dirs.txt"), "w") as f:
        f.write("\n".join(dirs))


def aapt(manifest, res, aar_res_dir, framework, out_java, out_apk):
    os.makedirs(out_java, exist_ok=True)
    os.makedirs(os.path.dirname(out_apk), exist_ok=True)
    with open(os.path.join(aar_res_dir, "packages.txt")) as f:
        packages = f.read().strip()
    with open(os.path.join(aar_res_dir, "dirs.txt")) as f:
        dirs = [d for d in f.read().split("\n") if d]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", out_java, "-M", manifest, "-S", res]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["-I", framework, "-F", out_apk]
    assets = os.path.join(os.path.dirname(res), "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", packages]
    subprocess.run(cmd, check=True)


def jetify_classes(classes_dir):
    for root, _, files in os.walk(classes_dir):
        for name in files:
            if name.endswith(".class"):
                path = os.path.join(root, name)
                with open(path, "rb") as f:
                    data = f.read()
                new = jetify(data)
                if new != data:
                    with open(path, "wb") as f:
                        f.write(new)


if __name__ == "__main__":
    {"aars": aars, "jetify": jetify_classes, "aapt": aapt}[sys.argv[1]](*sys.argv[2:])
