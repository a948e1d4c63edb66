#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, their classes into target/classes (so that
# javac and the tests see them), and runs Debian's aapt over the app's and the AARs' resources: R.java for the app and every AAR package (target/generated-sources/r) and
# target/resources.ap_, the resource apk that Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res_args=()
packages=com.common.module
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  unzip -q -o "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know the <id name="..."/> tag; the older form means the same.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res_args+=(-S "$d/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$framework" --extra-packages "$packages" \
  -F "$t/resources.ap_"
