#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path, and runs Debian's aapt to make R and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# support-library and android.arch AARs give classes only (ARouter needs them); their res clashes with androidx
res_dirs=()
packages=(com.hj.common com.hj.market com.hj.info com.hj.fnuser com.hj.message com.hj.mine com.hj.course
          com.hj.column com.hj.coupons com.hj.optional com.hj.search com.github.zaldavex.kchartlib com.cmcc.wallet.openpay)
for scope in aars test-aars; do
    [ -d "$T/$scope" ] || continue
    out="$T/classes"; [ "$scope" = test-aars ] && out="$T/test-classes"
    for aar in $(find "$T/$scope" -name '*.aar' | sort); do
        name=$(basename "$aar" .aar)
        dir="$T/aar/$name"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" module-info.class 2>/dev/null || true
        done
        [ "$scope" = aars ] || continue
        case "$name" in support-*|runtime-1.1.1|viewmodel-1.1.1) continue;; esac
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 rejects some AAPT2-era resource forms
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
                's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
            res_dirs+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"

# ARouter's processor knows android.support.v4.app.Fragment only; the app's fragments are androidx
# (a Gradle build jetifies the processor): point its constant at androidx.fragment.app.Fragment.
python3 - "$T/processors/arouter-compiler-1.5.2.jar" <<'PY'
import sys, zipfile, shutil
jar = sys.argv[1]
old = b"\x01\x00\x1fandroid.support.v4.app.Fragment"
new = b"\x01\x00\x1eandroidx.fragment.app.Fragment"
src = zipfile.ZipFile(jar)
if not any(old in src.read(n) for n in src.namelist() if n.endswith(".class")):
    sys.exit(0)
with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
    for n in src.namelist():
        out.writestr(n, src.read(n).replace(old, new))
src.close()
shutil.move(jar + ".tmp", jar)
PY
