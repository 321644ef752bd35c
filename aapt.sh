#!/bin/sh
# Run by the pom in generate-sources: merges the classes of the AARs that the pom copied to target/aar,
# has aapt make R (compiled here) and the resource APK, and tells Robolectric where they are.
set -e
t=$PWD/target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res= pkgs=
for a in $t/aar/*/*.aar; do
  d=$t/aar/x/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  case $a in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $out
  if [ -d $d/res ]; then
    grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res="$res -S $d/res"
  fi
  [ ! -s $d/R.txt ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J $t/generated-sources/r --extra-packages ${pkgs#:} -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/generated-sources/r -name R.java)
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.velvetia.betternet
END
