#!/bin/bash
# Called by Maven (generate-sources) after dependency:copy-dependencies put the AARs in
# target/aar-main (compile/runtime scope) and target/aar-test (test scope).
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (test AARs: target/test-classes)
#  2. one aapt run: the app's R.java + R.txt and the resources apk for Robolectric
#  3. an R.java for each library package, with the fields its R.txt lists and the app's ids (as AGP does)
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# AAR classes go straight into the output directories: start afresh so no stale class survives a version change
rm -rf $T/aar $T/generated-sources/r $T/classes $T/test-classes
mkdir -p $T/aar/R $T/generated-sources/r $T/classes $T/test-classes
res=()
for kind in main test; do
  [ $kind = main ] && out=$T/classes || out=$T/test-classes
  for f in $T/aar-$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $out
    done
    [ $kind = main ] || continue
    if [ -d "$d/res" ]; then
      # aapt v1 can't read some aapt2-era output: <id name=..>, format= on android: attrs, forward @id refs
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then   # the library's code uses <its package>.R
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      cat "$d/R.txt" >> "$T/aar/R/$pkg"
    fi
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages com.ixvovex.android.snauthlib \
  -J $T/generated-sources/r --output-text-symbols $T/aar -F $T/resources.ap_
for rtxt in $T/aar/R/*; do
  pkg=$(basename "$rtxt"); dir=$T/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  sort -u -k2,2 -k3,3 "$rtxt" | awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    FNR == 1  { print "package " pkg ";\npublic final class R {" }
    !(($2 " " $3) in id) { next }
    $2 != cls { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
    { print "    public static " $1 " " $3 " = " id[$2 " " $3] ";" }
    END { if (cls != "") print "  }"; print "}" }' $T/aar/R.txt - > "$dir/R.java"
done
