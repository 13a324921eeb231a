#!/usr/bin/env bash
# Does what Gradle's Android plugin would do before compiling: unpacks the AARs (jetifying the ones built on
# the support library), compiles every resource with aapt into one table and its R classes, lays the source tree
# to compile (src/main/java and stubs/), and tells Robolectric where the
# resources and the manifest are.
# Argument: the AAR folder.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
AARS=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
SUPPORT_LIBRARY_AARS="refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint rxlifecycle-components rxlifecycle-android"

rm -rf "$T/aar" "$T/src-main"
mkdir -p "$T/aar" "$T/src-main" "$T/classes" "$T/test-classes/com/android/tools"

# Jetify the AARs built on the support library.
jetify_args=()
for name in $SUPPORT_LIBRARY_AARS; do
  for f in "$AARS"/$name-*.aar; do
    jetify_args+=("$f" "$T/aar/$(basename "$f")")
  done
done
if [ ${#jetify_args[@]} -gt 0 ]; then
  [ -s "$T/jetifier.classpath" ] || mvn -q -B -f build/jetifier.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier.classpath"
  java -cp "$(cat "$T/jetifier.classpath")" build/Jetify.java "${jetify_args[@]}"
fi

# Unpack every AAR: classes into the classes output, resources and package names for aapt.
res_args=(-S "$ROOT/src/main/res")
packages=com.ym.library:com.ym.admodule:com.bx.adsdk
for f in "$AARS"/*.aar; do
  [ -f "$T/aar/$(basename "$f")" ] || cp "$f" "$T/aar/"
done
for f in "$T"/aar/*.aar; do
  d=${f%.aar}
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 1 ]
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 1 ]; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not read <id name="x"/> in values.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done

[ -d "$ROOT/src/main/assets" ] && res_args+=(-A "$ROOT/src/main/assets")

# The source tree to compile.
cp -rs "$ROOT/src/main/java/." "$T/src-main/"
[ -d "$ROOT/stubs" ] && cp -rs "$ROOT/stubs/." "$T/src-main/"

# One resource table and an R class per package, with the same ids.
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$T/src-main" -F "$T/resources.ap_"

# The stand-in for the native library CesCore loads, built for this machine (surefire puts target/native on
# java.library.path).
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libnative-lib.so" "$ROOT/stubs/native/native-lib.c"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.ym.waimai
PROPS
