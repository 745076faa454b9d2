#!/bin/bash
# Does what Maven can't for Android (run by the build in generate-sources): unpacks the AARs'
# classes onto the class path, compiles src/main/res with Debian's aapt v1 into the resource apk
# Robolectric loads (with the assets and the SQLite databases built from src/main/db), keeps every
# id the first commit's R classes give, and makes the stub server's TLS files and hosts file.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
RJAVA="src/main/java/ir/zalvabex/app/R.java src/main/java/com/welrivo/R.java"
rm -rf $T/aar-x $T/res-gen $T/generated-sources/aapt
mkdir -p $T/aar-x $T/res-gen/values $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools

resdirs=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar) d=$T/aar-x/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  dest=$T/classes
  case $n in monitor-*|espresso-*) dest=$T/test-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $dest -x 'META-INF/*' 2>&1 | grep -v caution || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $dest -x 'META-INF/*' 2>&1 | grep -v caution || true; }; done
  if [ "$dest" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    java tools/ResTool.java fixres "$d/res"
    resdirs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/aars  # a stale AAR of another version would clash on the next build

extra=$(IFS=:; echo "${pkgs[*]}")
# assets: src/main/assets plus each database src/main/db/NAME.sql built into NAME with sqlite3
rm -rf $T/assets; mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for s in src/main/db/*.sql; do [ -f "$s" ] && sqlite3 $T/assets/$(basename "$s" .sql) < "$s"; done
assets=(-A $T/assets)
link() {
  aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $FW \
    -S $T/res-gen -S src/main/res "${resdirs[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J $T/generated-sources/aapt -F $T/app-res.apk --output-text-symbols $T "$@"
}
# first pass tells which resources res defines; the second pins those to the R.java ids
echo '<resources/>' > $T/res-gen/values/public.xml
link
java tools/ResTool.java public $T/R.txt $T/res-gen/values/public.xml $RJAVA
link
java tools/ResTool.java rfilter $T/generated-sources/aapt $T/aar-x
java tools/ResTool.java swap $T/app-res.apk $T/R.txt $T/generated-sources/aapt
# fixres drops android:lStar (not in the API 29 framework), so androidx.core's R lacks the field its
# colour-state-list inflater reads (every Material widget): alias it to the library's own lStar
sed -i -E 's/(public static int ColorStateListItem_lStar = ([0-9]+);)/\1 public static int ColorStateListItem_android_lStar = \2;/' \
  $T/generated-sources/aapt/androidx/core/R.java
java tools/ResTool.java check $T/R.txt $RJAVA
rm -f $T/generated-sources/aapt/ir/zalvabex/app/R.java $T/generated-sources/aapt/com/welrivo/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-res.apk
android_custom_package=ir.zalvabex.app
EOF

# the app's placeholder hosts all point at this machine, where the stub server answers with this certificate
tls=$T/stub-tls
if [ ! -f $tls/truststore.p12 ]; then
  mkdir -p $tls
  hosts=$(grep -rhoE 'https?://[a-z0-9.-]+\.example' src/main/java | sed -E 's#https?://##' | sort -u)
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)localhost,ip:127.0.0.1
  keytool -genkeypair -keystore $tls/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit \
    -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "san=${san//localhost/dns:localhost}" >/dev/null
  keytool -exportcert -keystore $tls/keystore.p12 -storepass changeit -alias stub -file $tls/stub.cer >/dev/null
  keytool -importcert -noprompt -keystore $tls/truststore.p12 -storetype PKCS12 -storepass changeit -alias stub -file $tls/stub.cer >/dev/null
  { echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > $tls/hosts
fi
