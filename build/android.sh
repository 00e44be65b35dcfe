#!/usr/bin/env bash
# Unpacks the AARs onto the class path, jetifies the old ones, runs aapt 1 over the app's and the
# AARs' resources into cn.ellarex.R and target/resources.ap_, and gives every AAR package (and the
# updater) an R class that inherits the merged ids. Called by the pom in generate-sources.
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_OUT=$T/generated-sources/r
mkdir -p $T/aar $T/jetified $T/classes $T/test-classes $R_OUT

unpack() { # aar-file class-dir
    local aar=$1 dest=$2 name
    name=$(basename "$aar" .aar)
    case "$name" in
        refresh-*|jiaozivideoplayer-*|roundedimageview-*|crashreport_upgrade-*)
            [ -f $T/jetified/$name.aar ] || java -cp "$T/jetify:$JETIFY_CP" Jetify "$aar" $T/jetified/$name.aar >&2
            aar=$T/jetified/$name.aar ;;
    esac
    if [ ! -d $T/aar/$name ]; then
        unzip -q -o "$aar" -d $T/aar/$name
        if [ -d $T/aar/$name/res ]; then
            find $T/aar/$name/res -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
            find $T/aar/$name/res -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1 || true
    done
    echo $T/aar/$name
}

main_aars=$(tr ':' '\n' < $T/aar-main.txt | sort)
test_aars=$(comm -13 <(echo "$main_aars") <(tr ':' '\n' < $T/aar-test.txt | sort))
res_args=(-S src/main/res)
lib_dirs=()
for aar in $main_aars; do
    dir=$(unpack "$aar" $T/classes)
    lib_dirs+=("$dir")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
for aar in $test_aars; do unpack "$aar" $T/test-classes >/dev/null; done

aapt package -f -m --auto-add-overlay --no-version-vectors -J $R_OUT --custom-package cn.ellarex \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK_RES" -F $T/resources.ap_

sed -i 's/public static final class/public static class/' $R_OUT/cn/ellarex/R.java
types=$(grep -oE '^    public static class [a-z_]+' $R_OUT/cn/ellarex/R.java | awk '{print $4}')
packages=com.dalletia.app.updater
for dir in "${lib_dirs[@]}"; do
    [ -s "$dir/R.txt" ] && packages="$packages $(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
for pkg in $(echo $packages | tr ' ' '\n' | sort -u); do
    mkdir -p $R_OUT/${pkg//.//}
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static final class $t extends cn.ellarex.R.$t {}"; done
        echo "}"
    } > $R_OUT/${pkg//.//}/R.java
done
