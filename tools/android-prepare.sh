#!/usr/bin/env bash
# Android build steps that Maven cannot do itself. Runs in the generate-sources phase (from
# exec-maven-plugin), after maven-dependency-plugin copied every AAR to <build>/aars/<scope>/.
#   0. installs Debian's aapt + android-framework-res (and unzip, python3) if they are missing;
#   1. unpacks each AAR and unzips its classes.jar (+ libs/*.jar) into target/classes (main
#      scopes) or target/test-classes (test scope): both are always on Maven's class paths;
#   2. links app + AAR resources (and src/main/assets) with aapt against the API 29 framework-res.apk into
#      <build>/resources.ap_, writes the app's R.java and one small R.java per AAR package
#      (tools/android-r.py) under <build>/generated-sources/r;
#   3. writes com/android/tools/test_config.properties, which Robolectric reads.
# usage: android-prepare.sh <project basedir> <build directory> <app package>
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$OUT/aars GEN=$OUT/generated-sources/r

# 0. tools (a clean machine has no aapt)
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f "$FRAMEWORK" ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
command -v python3 >/dev/null 2>&1 || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" != 0 ]; then echo "android-prepare: please run: sudo apt-get install ${need[*]}" >&2; exit 1; fi
  echo "android-prepare: apt-get install ${need[*]}" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q "${need[@]}" >/dev/null 2>&1 \
    || { apt-get update -q >/dev/null && apt-get install -y -q "${need[@]}" >/dev/null; }
fi

# 1. AARs -> directories; their classes -> class directories (redone when the set of AARs changes)
for aar in "$AARS"/*/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
sig=$(cd "$AARS" && ls -d */*/ | sort | md5sum | cut -c1-32)
mkdir -p "$OUT/classes" "$OUT/test-classes"
if [ "$(cat "$OUT/classes/.aar-classes" 2>/dev/null)" != "$sig" ]; then
  for dir in "$AARS"/*/*/; do
    case "$dir" in "$AARS"/test/*) dest=$OUT/test-classes ;; *) dest=$OUT/classes ;; esac
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
  done
  echo "$sig" > "$OUT/classes/.aar-classes"
fi

# 2. resources, skipped when nothing they come from changed
RJAVA=$GEN/${PKG//.//}/R.java
if [ -f "$RJAVA" ] && [ -f "$OUT/resources.ap_" ] && [ "$(cat "$OUT/.aar-res" 2>/dev/null)" = "$sig" ] \
   && [ -z "$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/tools" $( [ -d "$BASE/src/main/res" ] && echo "$BASE/src/main/res") \
              $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets") \
              -newer "$OUT/resources.ap_" 2>/dev/null | head -1)" ]; then
  echo "android-prepare: resources up to date" >&2
else
  # app resources: aapt predates res/navigation/, so graphs are linked as res/xml/ (R.navigation aliased below)
  APPRES=$OUT/app-res; rm -rf "$APPRES"; mkdir -p "$APPRES"
  if [ -d "$BASE/src/main/res" ]; then cp -r "$BASE/src/main/res/." "$APPRES/"; fi
  navs=()
  if [ -d "$APPRES/navigation" ]; then
    mkdir -p "$APPRES/xml"
    for f in "$APPRES"/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml/"; done
    rmdir "$APPRES/navigation"
    find "$APPRES" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
  fi
  # AAR resources: copied, then made digestible for aapt v1 / API 29 (tools/aapt-compat.py)
  RES=$OUT/aar-res; rm -rf "$RES"; mkdir -p "$RES"
  args=()
  for dir in "$AARS"/compile/*/ "$AARS"/runtime/*/; do
    if [ -d "${dir}res" ]; then cp -r "${dir}res" "$RES/$(basename "$dir")"; args+=(-S "$RES/$(basename "$dir")"); fi
  done
  python3 "$BASE/tools/aapt-compat.py" "$RES"/*
  rm -rf "$GEN" "$OUT/r-txt"; mkdir -p "$GEN" "$OUT/r-txt"
  aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" \
    -S "$APPRES" "${args[@]}" \
    $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
    -J "$GEN" --output-text-symbols "$OUT/r-txt" \
    -F "$OUT/resources.ap_"
  if [ ${#navs[@]} -gt 0 ]; then
    { printf '    public static final class navigation {\n'
      for n in "${navs[@]}"; do printf '        public static final int %s = xml.%s;\n' "$n" "$n"; done
      printf '    }\n}\n'; } > "$RJAVA.tail"
    sed -i '$ d' "$RJAVA" && cat "$RJAVA.tail" >> "$RJAVA" && rm "$RJAVA.tail"
  fi
  python3 "$BASE/tools/android-r.py" "$OUT/r-txt/R.txt" "$GEN" "$PKG" "$AARS"/compile/*/ "$AARS"/runtime/*/
  echo "$sig" > "$OUT/.aar-res"
fi

# 3. Robolectric reads /com/android/tools/test_config.properties from the test class path
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS

