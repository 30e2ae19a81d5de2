#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into $1: its classes go into the class output folder $2, with
# the Kotlin module files that name their top-level functions; its res/ stays in $1/<name>/res for
# aapt. aapt 1 does not read the <id name=".."/> form of newer AARs, so it is rewritten to
# <item type="id" name=".."/>; nor does it take a layout's @id/.. reference to an id declared
# later in the file, so layouts declare each id they name (@+id/..).
set -e
cd "$1"
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d"
  unzip -q -o "$f" classes.jar 'libs/*' 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || true
    [ -f "$j" ] && unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
  done
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*") */?>(</id>)?#<item type="id" name=\1/>#g' {} + || true
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + || true
done
