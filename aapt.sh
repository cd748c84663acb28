#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their classes
# on the class paths (test-only ones in target/test-classes), and makes R and the resource apk with Debian's aapt.
# Usage: bash aapt.sh PATH_TO_JDK_JAR_TOOL
set -e
jar=$1
top=$PWD/target
rm -rf "$top/aar" "$top/gen"
mkdir -p "$top/aar" "$top/gen" "$top/classes" "$top/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for a in "$top"/aar-test/*.aar; do
    n=$(basename "$a" .aar)
    d=$top/aar/$n
    mkdir -p "$d"
    (cd "$d" && "$jar" xf "$a")
    out=$top/test-classes
    [ -e "$top/aar-main/$n.aar" ] && out=$top/classes
    [ -f "$d/classes.jar" ] && (cd "$out" && "$jar" xf "$d/classes.jar")
    if [ -d "$d/res" ]; then
        # aapt 10 does not know <id name="x"/>
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    ${extra:+--extra-packages "$extra"} -J "$top/gen" -F "$top/res.apk"
cat > "$top/test-classes/com/android/tools/test_config.properties" <<END
android_custom_package=com.velmerex.kuaishou_ad
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$top/res.apk
END
