#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project root; $1 = the android-all jar.
# 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-scope AARs: target/test-classes)
# 2. aapt (Debian's, v1) -> R.java for the app and for every library package whose R the library code uses,
#    and a resources apk
# 3. writes com/android/tools/test_config.properties so Robolectric loads that apk (binary resources mode)
set -euo pipefail
T=target/android FW=/usr/share/android-framework-res/framework-res.apk ANDROID_ALL=$1
command -v aapt >/dev/null && [ -f $FW ] || { echo "android.sh: apt-get install aapt android-framework-res" >&2; exit 1; }
main=" $(tr ':' ' ' < $T/aars-main.txt) " all=$(tr ':' ' ' < $T/aars-test.txt)
key=$( { echo "$all"; cat "$0"; find src/main/res src/main/AndroidManifest.xml -type f -printf '%p %T@\n' | sort; } | md5sum)
[ "$(cat $T/stamp 2>/dev/null)" = "$key" ] && [ -d target/classes/androidx ] && exit 0   # nothing changed

rm -rf $T/aar $T/fwx target/generated-sources/r target/classes target/test-classes   # no stale library classes
mkdir -p $T/aar $T/fwx/res/values target/classes target/test-classes/com/android/tools target/generated-sources/r
res=()
for aar in $all; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true  # parts may be absent
  out=target/test-classes; [[ $main == *" $aar "* ]] && out=target/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # aapt2-only shorthand that aapt v1 rejects: <id name="x"/>
  find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' {} +
done

# android: attributes newer than Debian's framework-res (API 29), e.g. android:lStar: declare them, with their
# real ids from android-all's android.R$attr, in a small extra "android" package passed as a second -I
aapt dump resources $FW 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|.*/||' | sort -u > $T/fw-attrs.txt
grep -rhoE 'android:[A-Za-z0-9_]+' $T/aar/*/res src/main/res | sed 's/android://' | sort -u | comm -23 - $T/fw-attrs.txt > $T/new-attrs.txt
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' > $T/android-attrs.txt
{ echo '<resources>'
  while read -r n; do
    id=$(sed -n "s/.* int $n = \([0-9]*\);/\1/p" $T/android-attrs.txt)
    if [ -n "$id" ]; then printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' $n $n $id; fi
  done < $T/new-attrs.txt
  echo '</resources>'; } > $T/fwx/res/values/attrs.xml
echo '<manifest package="android"/>' > $T/fwx/AndroidManifest.xml
aapt package -f -x -M $T/fwx/AndroidManifest.xml -S $T/fwx/res -F $T/fwx/extra.apk

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# library packages whose R class the unpacked bytecode refers to (not android.R, not the app's own)
extra=$(grep -rhoa --include='*.class' '[A-Za-z0-9_/]*/R\$[a-z]*' target/classes target/test-classes \
  | sed 's|/R\$.*||' | tr / . | sort -u | grep -vxF -e android -e "$pkg" | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW -I $T/fwx/extra.apk -J target/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ \
  2> >(grep -v '^ResourceType W' >&2)   # the extra package's ids lie past API 29's table: harmless warnings
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$pkg
PROPS
echo "$key" > $T/stamp
