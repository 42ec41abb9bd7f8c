#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) as: aapt.sh <basedir> <build dir>
#  1. unpacks every AAR Maven resolved (target/aars.txt, target/test-aars.txt come from
#     dependency:build-classpath) and extracts its classes.jar and libs/*.jar into
#     target/classes (compile/runtime AARs) or target/test-classes (test AARs); an AAR that
#     still names android.support (slidinguppanel) is jetified first;
#  2. compiles app + AAR resources with Debian's aapt 1 into target/resources.ap_
#     (Robolectric reads it) and the app's R.java into target/generated-sources/r;
#  3. writes one small R.java per AAR package whose classes inherit all ids from the app's R.
set -euo pipefail
basedir=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$basedir/src/main/AndroidManifest.xml
r=$target/generated-sources/r
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  echo "run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi

# start from empty class dirs, or classes of an earlier library version would linger
rm -rf "$target/aar" "$r" "$target/classes" "$target/test-classes"
mkdir -p "$target/aar" "$r" "$target/classes" "$target/test-classes"
n=0; res=(); pkgs=()
unpack() { # $1: file with a ':'-separated list of .aar paths, $2: where their classes go
  local aar dir jar
  [ -s "$1" ] || return 0
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1)); dir=$target/aar/$(printf %03d $n)-$(basename "$aar" .aar)
    case "$aar" in
      */com/sothree/slidinguppanel/*)
        java -cp "$(cat "$target/jetifier-cp.txt")" "$basedir/src/build/Jetify.java" "$aar" "$dir.aar"
        aar=$dir.aar ;;
    esac
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 knows no <id name=".."/>, no format on an android: attr, no '30%' <dimen>,
      # no forward @id/ reference to an id declared later in the same file
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # resources for API 30+ may name framework resources that API 29's framework-res lacks
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aars.txt" "$target/classes"
unpack "$target/test-aars.txt" "$target/test-classes"

assets=(); if [ -d "$basedir/src/main/assets" ]; then assets=(-A "$basedir/src/main/assets"); fi
(set -x; aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" \
  -S "$basedir/src/main/res" "${res[@]}" "${assets[@]}" -J "$r" -F "$target/resources.ap_")

app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
sed -i 's/public static final class /public static class /' "$r/${app//.//}/R.java"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$r/${app//.//}/R.java")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ -z "$p" ] || [ "$p" = "$app" ]; then continue; fi
  mkdir -p "$r/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "}"; } > "$r/${p//.//}/R.java"
done
