#!/bin/sh
# Called by Maven (antrun, generate-sources). Unpacks the AARs that maven-dependency-plugin
# copied, puts their classes.jar contents on the main/test class paths, and runs Debian's aapt
# (against Debian's framework-res.apk) to make R.java for the app and for every AAR package
# that has resources, plus the binary resource apk Robolectric loads (it registers the activities
# from the manifest compiled into that apk).
# usage: prepare-android.sh <aar-dir> <classes-dir> <test-classes-dir> <manifest> <res-dir> <R-out> <apk-out>
set -e
AARS=$1; CLASSES=$2; TCLASSES=$3; MANIFEST=$4; RES=$5; JOUT=$6; APK=$7
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
unpack() { # <aar-files-dir> <class-output-dir>
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="${f%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$AARS/main" "$CLASSES"
unpack "$AARS/test" "$TCLASSES"

set -- -S "$RES"
PKGS=""
for d in "$AARS"/main/*/; do
  [ -d "$d/res" ] && [ -s "$d/R.txt" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  # aapt (v1) does not know aapt2's <id name="x"/> shorthand in values files
  # and Debian's framework-res.apk (API 29) has no android:lStar (API 31)
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
    -e 's|<attr name="android:lStar"[[:space:]]*/>||g' {} +
  set -- "$@" -S "$d/res"
  PKGS="${PKGS:+$PKGS:}$p"
done
mkdir -p "$JOUT" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" \
  -J "$JOUT" -F "$APK" ${PKGS:+--extra-packages "$PKGS"} "$@"
